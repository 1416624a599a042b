package com.lannetia.pokerist;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.lannetia.pokerist.game.ActionPanel;
import com.lannetia.pokerist.game.AmountSelectorDialog;
import com.lannetia.pokerist.game.GameDeskFragment;
import com.lannetia.pokerist.game.PlayerInfoDialog;
import com.lannetia.pokerist.widget.HorizontalListView;
import com.lannetia.pokeristPitaya.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.CoinFormat;
import unnamed.GiftStoreDialog;
import unnamed.Item;
import unnamed.NotEnoughChipsDialog;
import unnamed.PlayerInfoHolder;
import unnamed.PlayerSummaryHolder;
import unnamed.PropertyStoreDialog;
import unnamed.Seat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Jobs 8, 11 and 12: gifts and properties, chip transfer, and the store (chips and gold lists, buying with the
// billing stand-in that answers unavailable, VIP, redeem a code, free chips), from the main menu as a player gets there.
@RunWith(RobolectricTestRunner.class)
public class StoreTest
{
    /**
     * JUnit makes a new instance for each test, so this is null unless the test got as far as
     * starting its game screen; closeTheGame reads it after the test.
     */
    private BaseGameActivity game;

    // the game screen of a test is closed after it, so that its subscribers leave the event bus
    @After
    public void closeTheGame() throws Exception
    {
        // Null when the test failed before its screen was started, and then there is nothing to
        // close.
        if (game != null)
        {
            StandIn.onMain(() ->
            {
                // Pause, stop and destroy are called in the order the platform calls them, all in
                // one task on the main thread, where the activity's callbacks run.
                final Instrumentation instrumentation = new Instrumentation();
                instrumentation.callActivityOnPause(game);
                instrumentation.callActivityOnStop(game);
                instrumentation.callActivityOnDestroy(game);
                return null;
            });
        }
    }

    // Job 12: the store's chip list and gold list from the server, and a purchase that billing can't make
    @Test
    public void storeListsChipsAndGoldAndTellsThatBillingIsUnavailable() throws Exception
    {
        // startAsGuest has already closed the first log-in's prize dialog, which would otherwise
        // cover the menu and make the press below fail.
        game = StandIn.startAsGuest();
        assertTrue("main menu", StandIn.await(() -> shown(game.findViewById(R.id.StoreButton)), 20000));
        StandIn.press(game.findViewById(R.id.StoreButton));
        final HorizontalListView[] list = new HorizontalListView[1];
        // The list is looked up again on each poll because it is only found once it is seen and
        // holds items; four children means all four packs are laid out at once.
        assertTrue("the chip packs listed", StandIn.await(() -> (list[0] = shownList(game.getWindow().getDecorView())) != null
                && list[0].getChildCount() == 4, 20000));
        // With the adapter's count also 4, no pack lies off the list, so the child at index 2
        // below is the pack at position 2.
        assertEquals(4, (int)StandIn.onMain(() -> list[0].getCount()));

        StandIn.press(StandIn.onMain(() -> list[0].getChildAt(2)));
        final View[] buy = new View[1];
        // The buy button's tag is compared by identity with the adapter's item at position 2, so
        // the button found belongs to the pressed pack and not to another one.
        assertTrue("the chosen pack's buy button", StandIn.await(() -> (buy[0] = shownView(list[0].getRootView(), R.id.BuyChipsButton)) != null
                && buy[0].getTag() == list[0].getItemAtPosition(2), 20000));
        StandIn.screenshot(game.getWindow().getDecorView(), "chip-packs.png");
        StandIn.press(buy[0]);
        // press runs the click on the main thread before it returns, so a dialog the click shows
        // is already the latest one here.
        final Dialog dialog = StandIn.onMain(() -> ShadowDialog.getLatestDialog());
        assertTrue("billing unavailable told", dialog != null && StandIn.onMain(() -> dialog.isShowing()
                && text(dialog.getWindow().getDecorView()).contains(game.getString(R.string.billing_unavailable_error_title))));
        // The message must start with a capital letter, hold a space, end with a period and
        // contain no underscore; for example "Billing is not available." matches, while a text
        // with an underscore in it does not.
        assertTrue("told in a sentence", StandIn.onMain(() -> ((TextView)dialog.findViewById(android.R.id.message)).getText().toString())
                .matches("[A-Z][^_]* [^_]*\\."));
        // Dismissed directly, so the store under it can be pressed again.
        StandIn.onMain(() -> { dialog.dismiss(); return null; });

        // clickable gives the nearest view around the tab's text that has a click listener, since
        // the text view itself may not take the click.
        StandIn.press(StandIn.onMain(() -> clickable(game.getWindow().getDecorView(), game.getString(R.string.Get_coins))));
        // The list is found again because after the tab changes the shown list holds the gold
        // packs; three items, all three laid out.
        assertTrue("the gold packs listed", StandIn.await(() -> (list[0] = shownList(game.getWindow().getDecorView())) != null
                && list[0].getCount() == 3 && list[0].getChildCount() == 3, 20000));
        StandIn.screenshot(game.getWindow().getDecorView(), "gold-packs.png");
    }

    // Job 12: the main menu's Free Chips button opens the store at its packs
    @Test
    public void freeChipsButtonOpensTheStore() throws Exception
    {
        game = StandIn.startAsGuest();
        final View[] free = new View[1];
        // The Free Chips button is polled for because the main menu may still be loading when
        // startAsGuest returns.
        assertTrue("the Free Chips button", StandIn.await(() -> (free[0] = clickable(game.getWindow().getDecorView(), game.getString(R.string.Free_Chips))) != null, 20000));
        StandIn.press(free[0]);
        assertTrue("the store's packs", StandIn.await(() -> shownList(game.getWindow().getDecorView()) != null, 20000));
    }

    // Job 12: the main menu's VIP button opens the VIP page with the server's offer; a guest has no gold coins for it
    @Test
    public void vipPageShowsTheOfferAndAsksAGuestForGold() throws Exception
    {
        game = StandIn.startAsGuest();
        // vipButton swipes the menu's button pager to its last page first, since the VIP button is
        // only seen there.
        StandIn.press(vipButton(game));
        final View[] gold = new View[1];
        // Buy2 is the gold price button; it must be enabled and its text must contain the 50
        // asked, so the server's offer has arrived.
        assertTrue("the price in gold", StandIn.await(() -> (gold[0] = shownView(game.getWindow().getDecorView(), R.id.Buy2)) != null
                && gold[0].isEnabled() && text(gold[0]).contains("50"), 20000));
        StandIn.screenshot(game.getWindow().getDecorView(), "vip.png");
        StandIn.press(gold[0]);
        // All three reads of the latest dialog happen in one main-thread task, so they see the
        // same dialog.
        assertTrue("gold coins asked for", StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(game.getString(R.string.gold_coins_error_title)), 10000));
    }

    // Job 12: a player with gold coins (Demo, his log-in saved) buys 30 days of VIP, and the VIP page counts them
    @Test
    public void vipBoughtWithGoldCoinsLastsThirtyDays() throws Exception
    {
        // Written before the program starts so that Login reads these preferences and signs in as
        // that account rather than as a guest; commit writes them before it returns.
        StandIn.onMain(() -> RuntimeEnvironment.getApplication().getSharedPreferences("com.lannetia.pokerist.Login", 0).edit().putString("LoginMethod", "Normal")
                .putString("Normal.Login", "demo@example.com").putString("Normal.Password", "secret").commit());
        game = StandIn.startAsGuest();
        // The waiting friend request from Oscar is asked over the game screen at this log-in; it
        // is left first, since StandIn.press refuses a button that a dialog covers.
        StandIn.ignoreRequest(game, "Oscar");
        StandIn.press(vipButton(game));
        final View[] gold = new View[1];
        assertTrue("the price in gold", StandIn.await(() -> (gold[0] = shownView(game.getWindow().getDecorView(), R.id.Buy2)) != null && gold[0].isEnabled(), 20000));
        StandIn.press(gold[0]);
        // The buy opens a confirmation whose positive button spends the gold.
        StandIn.press(StandIn.onMain(() -> ((AlertDialog)ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE)));
        // The expiry text is built with the same resource and the number 30, so it matches only
        // when the page counts exactly thirty days.
        assertTrue("30 days of VIP", StandIn.await(() -> text(game.getWindow().getDecorView()).contains(game.getString(R.string.VIP_status_expires_in__d_days, 30)), 20000));
        // Demo's 100 coins less the 50 of VIP, on the player's page and on the main menu
        final String coins = game.getString(R.string._d_coins, "50");
        // The Profile tab opens the player's page, where the remaining coins are shown.
        StandIn.press(StandIn.onMain(() -> clickable(game.getWindow().getDecorView(), game.getString(R.string.Profile))));
        assertTrue("the coins on the player's page", StandIn.await(() -> StandIn.shownText(game.getWindow().getDecorView(), coins) != null, 10000));
        StandIn.screenshot(game.getWindow().getDecorView(), "profile-after-vip.png");
        // Back goes from the player's page to the main menu.
        StandIn.onMain(() -> { game.onBackPressed(); return null; });
        // The search is kept to the main menu's Profile panel, so a matching text elsewhere does
        // not count.
        assertTrue("the coins on the main menu", StandIn.await(() -> StandIn.shownText(game.findViewById(R.id.Profile), coins) != null, 10000));
    }

    // Job 8: a property bought from the profile's property page, then sold from it
    @Test
    public void buysAPropertyAndSellsIt() throws Exception
    {
        game = StandIn.startAsGuest();
        // Held to read the player's chips before and after the sale.
        final GameApplication application = (GameApplication)game.getApplication();
        StandIn.press(vipButton(game));
        final View[] tab = new View[1];
        // The VIP button leads to the profile, whose Property tab is polled for until it is seen.
        assertTrue("the profile", StandIn.await(() -> (tab[0] = clickable(game.getWindow().getDecorView(), game.getString(R.string.Property))) != null, 20000));
        StandIn.press(tab[0]);
        final AdapterView<?>[] grid = new AdapterView<?>[1];
        // Before buying, the property grid holds one cell.
        assertTrue("the property page", StandIn.await(() -> (grid[0] = (AdapterView<?>)shownView(game.getWindow().getDecorView(), R.id.PropertyGrid)) != null
                && grid[0].getChildCount() == 1, 20000));
        StandIn.screenshot(game.getWindow().getDecorView(), "property-page.png");
        // The grid's only cell is pressed; it opens the property store.
        StandIn.press(StandIn.onMain(() -> grid[0].getChildAt(0)));
        final AdapterView<?>[] goods = new AdapterView<?>[1];
        // The store's goods list must have laid out at least one item before the first is pressed.
        assertTrue("the property store", StandIn.await(() -> (goods[0] = (AdapterView<?>)shownView(game.getWindow().getDecorView(), R.id.GoodsList)) != null
                && goods[0].getChildCount() > 0, 20000));
        StandIn.screenshot(game.getWindow().getDecorView(), "property-store.png");
        StandIn.press(StandIn.onMain(() -> goods[0].getChildAt(0)));
        // The positive button of the confirmation that follows buys the pressed property.
        StandIn.press(StandIn.onMain(() -> ((AlertDialog)ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE)));
        // The grid is looked up again, since the page may be rebuilt; two cells means the property
        // was added next to the cell already there.
        assertTrue("the property bought and listed", StandIn.await(() -> (grid[0] = (AdapterView<?>)shownView(game.getWindow().getDecorView(), R.id.PropertyGrid)) != null
                && grid[0].getChildCount() == 2, 20000));

        // The cell whose adapter id is -1 is the one that was there before, so if position 0 has
        // id -1 the bought property is at 1, otherwise at 0; both cells are laid out, so child
        // index equals position.
        final int bought = StandIn.onMain(() -> grid[0].getItemIdAtPosition(0) == -1L ? 1 : 0);
        StandIn.press(StandIn.onMain(() -> grid[0].getChildAt(bought)));
        final Button sell = StandIn.onMain(() -> ((AlertDialog)ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // The sell price is read off the button before pressing it, since the dialog closes on the
        // press.
        final String price = StandIn.onMain(() -> sell.getText().toString());
        StandIn.screenshot(sell.getRootView(), "property-sell.png");
        // The chips are read just before the sale so the difference can be compared with the
        // price.
        final long before = StandIn.onMain(() -> application.getPlayer().getTotalAmount());
        StandIn.press(sell);
        // One cell left and changed chips together show that the sale went through and the
        // player's chips were updated.
        assertTrue("the property sold", StandIn.await(() -> grid[0].getCount() == 1 && application.getPlayer().getTotalAmount() != before, 20000));
        // The button text must equal the resource filled with the chips gained, after minus
        // before; a sale that added 400 chips must have shown the text built from 400.
        assertEquals("sold for the price on the button", price, StandIn.onMain(() ->
                game.getString(R.string.Sell_Gift_Money, CoinFormat.formatMoney(application.getPlayer().getTotalAmount() - before))));
    }

    // Job 12: a link with the redeem code, opened before the log-in, redeems it once the player is in
    @Test
    public void redeemsTheCodeOfALink() throws Exception
    {
        // The server must be up before Login is built, because Login looks for it as it starts.
        StandIn.server();
        // The link comes in as a VIEW intent carrying the redeem URI, as if a player had opened it
        // before logging in.
        final Login login = StandIn.onMain(() -> Robolectric.buildActivity(Login.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("pokerist://redeem/FREECHIPS"))).setup().get());
        final Intent[] next = new Intent[1];
        // Login opens the game screen once the guest is logged in; this is the same wait
        // StandIn.next does.
        assertTrue("logged in", StandIn.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null, 30000));
        // startNext leaves the prize open when the redeem dialog is told over it, as closePrize
        // checks covered first.
        game = StandIn.startNext(next[0]);
        final GameApplication application = (GameApplication)game.getApplication();
        assertTrue("the code redeemed", StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Code redeemed"), 20000));
        // Waited for without asserting, so a wrong amount is reported by the assertEquals below
        // with its value; 16000 is 11000 plus the 5000 the link's code gives.
        StandIn.await(() -> application.getPlayer().getTotalAmount() == 16000L, 10000);
        assertEquals("5000 chips more", 16000L, (long)StandIn.onMain(() -> application.getPlayer().getTotalAmount()));
        // The gold amount must equal the total as well, so the whole 16000 can be spent.
        assertEquals("all of them to spend", 16000L, (long)StandIn.onMain(() -> application.getPlayer().getGoldAmount()));
    }

    // Job 11: seated with a buy-in and back up with the seat's chips, from a robot's profile at the table the chips
    // sent within the server's transfer limit and the chips held, then more than is left: capped at the chips left;
    // the gold stays, and the main menu shows the server's chips after
    @Test
    public void sendsChipsToAPlayerAtTheTable() throws Exception
    {
        game = StandIn.startAsGuest();
        final GameApplication application = (GameApplication)game.getApplication();
        // Opens the table through Play Now and the profile of a robot seated there.
        final PlayerInfoDialog profile = robotProfile(game);
        // text puts a newline after each text view's text, so this matches only when the name, the
        // level and the formatted chips are consecutive text views, in that order.
        assertTrue("the robot's name, level and chips", StandIn.onMain(() -> text(profile.getWindow().getDecorView()).contains(profile.getSelectedPlayer().getNick()
                + "\n" + game.getString(R.string.Level___d, profile.getSelectedPlayer().getLevel()) + "\n" + CoinFormat.formatMoney(profile.getSelectedPlayer().getTotalAmount()))));
        StandIn.screenshot(profile.getWindow().getDecorView(), "player-card.png");
        StandIn.onMain(() -> { profile.dismiss(); return null; });
        // The seat object is kept: its player field is null while the seat is free and set once
        // this player sits in it.
        final Object mine = StandIn.onMain(() -> seat(game, false));
        StandIn.press(StandIn.onMain(() -> (View)field(mine, "freeSitImage")));
        final AmountSelectorDialog buyIn = StandIn.onMain(() -> (AmountSelectorDialog)ShadowDialog.getLatestDialog());
        // The value bindCloseButton returns is taken as the buy-in the dialog offers, which leaves
        // the player's chips when he sits.
        final long bought = StandIn.onMain(() -> buyIn.bindCloseButton());
        StandIn.press(StandIn.onMain(() -> buyIn.findViewById(R.id.PositiveButton)));
        final Fragment desk = StandIn.onMain(() -> game.getSupportFragmentManager().findFragmentById(android.R.id.content));
        // Seated, and the desk's action panel shows child 1 of its flipper, which the test takes
        // as this player's turn to act.
        assertTrue("my turn", StandIn.await(() -> field(mine, "player") != null
                && ((ActionPanel)field(desk, "panel")).getFlipper().getDisplayedChild() == 1, 30000));
        // The seat's chips are read before standing up, since they are given back to the player
        // then.
        final long stack = StandIn.onMain(() -> ((Seat)field(desk, "player")).getBuyIn());
        StandIn.onMain(() -> shadowOf(game).clickMenuItem(R.id.standup));
        assertTrue("stood up", StandIn.await(() -> field(mine, "player") == null, 10000));
        // Chips held after standing: 11000 less the buy-in plus the seat's chips; with a buy-in of
        // 2000 and a stack of 1800 after a blind, 11000 - 2000 + 1800 = 10800.
        final long held = 11000L - bought + stack;

        // The robot's seat is found again and its flipper's first child pressed to open the
        // profile anew, since it was dismissed above.
        StandIn.press(StandIn.onMain(() -> ((PlayerInfoHolder)field(robotSeat(game), "seatViews")).getFlipper().getChildAt(0)));
        // No plus presses: the amount the dialog offers by default is sent.
        final AmountSelectorDialog amount = sendChips(StandIn.onMain(() -> (PlayerInfoDialog)ShadowDialog.getLatestDialog()), 0, held);
        // The chips left after the first transfer are the ones held less what was sent.
        final long left = held - StandIn.onMain(() -> amount.bindCloseButton());
        assertTrue("the chips after the transfer", StandIn.await(() -> application.getPlayer().getGoldAmount() == left
                && application.getPlayer().getTotalAmount() == left, 10000));
        // Closes the transfer-completed dialog that sendChips waited for.
        StandIn.onMain(() -> { ShadowDialog.getLatestDialog().dismiss(); return null; });

        StandIn.press(StandIn.onMain(() -> ((PlayerInfoHolder)field(robotSeat(game), "seatViews")).getFlipper().getChildAt(0)));
        // Five plus presses ask for more than what is left, which the dialog must cap.
        final AmountSelectorDialog more = sendChips(StandIn.onMain(() -> (PlayerInfoDialog)ShadowDialog.getLatestDialog()), 5, left);
        // The amount sent must equal what was left, not what was asked.
        assertEquals("capped at the chips left", left, (long)StandIn.onMain(() -> more.bindCloseButton()));
        // Both amounts reach zero once the whole rest has been sent.
        assertTrue("none left", StandIn.await(() -> application.getPlayer().getGoldAmount() == 0L && application.getPlayer().getTotalAmount() == 0L, 10000));
        assertEquals("the gold unchanged", 0L, (long)StandIn.onMain(() -> application.getPlayer().getRealAmount()));

        StandIn.onMain(() -> { ShadowDialog.getLatestDialog().dismiss(); return null; });
        // The desk's To Lobby button takes the player back to the main menu.
        final View leave = StandIn.onMain(() -> game.getSupportFragmentManager().findFragmentById(android.R.id.content).getView().findViewById(R.id.ToLobbyButton));
        StandIn.press(leave);
        final ViewGroup[] panel = new ViewGroup[1];
        // The player panel is looked up by id once seen; its children at 2 and 3 hold the chips
        // and the coins.
        assertTrue("the main menu's player panel", StandIn.await(() -> (panel[0] = (ViewGroup)shownView(game.getWindow().getDecorView(), R.id.Profile)) != null, 10000));
        // trim drops the newline text adds after each text view, and any padding in the text.
        assertEquals("the server's chips", CoinFormat.formatMoney(0L).toString(), StandIn.onMain(() -> text(panel[0].getChildAt(2)).trim()));
        assertEquals("no gold", game.getString(R.string._d_coins, CoinFormat.formatNumber(0L)), StandIn.onMain(() -> text(panel[0].getChildAt(3)).trim()));
        StandIn.screenshot(game.getWindow().getDecorView(), "main-menu-after-transfers.png");
    }

    // the send-chips button of a player's profile, at most the chips held offered, the amount raised by the plus button, sent
    private AmountSelectorDialog sendChips(final PlayerInfoDialog profile, final int plus, final long held) throws Exception
    {
        // getIcon5 is taken as the profile's send-chips button.
        StandIn.press(StandIn.onMain(() -> ((PlayerSummaryHolder)field(profile, "viewHolder")).getIcon5()));
        assertTrue("the amount asked", StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AmountSelectorDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        final AmountSelectorDialog amount = StandIn.onMain(() -> (AmountSelectorDialog)ShadowDialog.getLatestDialog());
        // The balance shown must equal the chips held, formatted as the dialog formats them.
        assertEquals("at most the chips held", CoinFormat.formatDollars(held).toString(), StandIn.onMain(() -> text(amount.findViewById(R.id.i_your_balance)).trim()));
        for (int i = 0; i < plus; i++)
        {
            // Each press of the plus button is done as a separate task on the main thread.
            StandIn.press(StandIn.onMain(() -> amount.findViewById(R.id.plus)));
        }
        StandIn.press(StandIn.onMain(() -> amount.findViewById(R.id.PositiveButton)));
        // The check for a different latest dialog keeps the amount dialog itself from passing; the
        // one after it must tell that the transfer was completed.
        assertTrue("the transfer told", StandIn.await(() -> ShadowDialog.getLatestDialog() != amount && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(game.getString(R.string.Transfer_completed)), 10000));
        return amount;
    }

    // Job 8: seated at the table, a gift from the gift store bought for a robot, shown flying to its seat
    @Test
    public void buysAGiftForAPlayerAtTheTable() throws Exception
    {
        game = StandIn.startAsGuest();
        final PlayerInfoDialog profile = robotProfile(game);
        // The profile is closed so the free seat under it can be pressed.
        StandIn.onMain(() -> { profile.dismiss(); return null; });
        final Object[] free = new Object[1];
        // Polled for, because the table may still be filling its seats.
        assertTrue("a free seat", StandIn.await(() -> (free[0] = seat(game, false)) != null, 10000));
        StandIn.press(StandIn.onMain(() -> (View)field(free[0], "freeSitImage")));
        final Dialog buyIn = StandIn.onMain(() -> ShadowDialog.getLatestDialog());
        // The buy-in dialog's positive button seats the player with its default amount.
        StandIn.press(StandIn.onMain(() -> buyIn.findViewById(R.id.PositiveButton)));
        assertTrue("seated", StandIn.await(() -> field(free[0], "player") != null, 10000));

        // A seat with a player other than this one's is a robot's, since the free seat just taken
        // is now also taken; the first taken seat found is used.
        final Object robot = StandIn.onMain(() -> seat(game, true));
        StandIn.press(StandIn.onMain(() -> ((PlayerInfoHolder)field(robot, "seatViews")).getFlipper().getChildAt(0)));
        final PlayerInfoDialog again = StandIn.onMain(() -> (PlayerInfoDialog)ShadowDialog.getLatestDialog());
        // getIcon1 is taken as the profile's gift button.
        StandIn.press(StandIn.onMain(() -> ((PlayerSummaryHolder)field(again, "viewHolder")).getIcon1()));
        final AdapterView<?>[] goods = new AdapterView<?>[1];
        // The gift store must be the latest dialog and its goods list hold items before one is
        // pressed.
        assertTrue("the gift store", StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof GiftStoreDialog
                && (goods[0] = (AdapterView<?>)ShadowDialog.getLatestDialog().findViewById(R.id.GoodsList)) != null && goods[0].getCount() > 0, 10000));
        StandIn.press(StandIn.onMain(() -> goods[0].getChildAt(0)));
        final AlertDialog buy = StandIn.onMain(() -> (AlertDialog)ShadowDialog.getLatestDialog());
        // Seated, the buy confirmation also offers to buy for all the table, on its neutral
        // button.
        assertTrue("buy for all shown", StandIn.onMain(() -> buy.getButton(AlertDialog.BUTTON_NEUTRAL).isShown()
                && buy.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString().startsWith(game.getString(R.string.Buy_for_all))));
        StandIn.press(StandIn.onMain(() -> buy.getButton(AlertDialog.BUTTON_POSITIVE)));
        // The gift view's image animator keeps -1 as its current id until a gift image is set on
        // the robot's seat.
        assertTrue("the gift on the robot's seat", StandIn.await(() -> (Integer)field(field(field(robot, "giftView"), "imageAnimator"), "currentId") != -1, 10000));
    }

    // Job 8's rules: a gift needs a seat at the table; a property dearer than the player's chips is not bought
    @Test
    public void giftsNeedASeatAndPropertiesEnoughChips() throws Exception
    {
        game = StandIn.startAsGuest();
        final PlayerInfoDialog profile = robotProfile(game);
        // Pressed before this player has a seat, the gift button must tell that he is not a player
        // at the table.
        StandIn.press(StandIn.onMain(() -> ((PlayerSummaryHolder)field(profile, "viewHolder")).getIcon1()));
        assertTrue("a seat asked for", StandIn.await(() -> ShadowDialog.getLatestDialog() != profile && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(game.getString(R.string.Not_a_player)), 10000));
        StandIn.onMain(() -> { ShadowDialog.getLatestDialog().dismiss(); return null; });

        final Object robot = StandIn.onMain(() -> seat(game, true));
        StandIn.press(StandIn.onMain(() -> ((PlayerInfoHolder)field(robot, "seatViews")).getFlipper().getChildAt(0)));
        // getIcon2 opens the property store for the robot's profile.
        StandIn.press(StandIn.onMain(() -> ((PlayerSummaryHolder)field(ShadowDialog.getLatestDialog(), "viewHolder")).getIcon2()));
        final Dialog[] store = new Dialog[1];
        final AdapterView<?>[] groups = new AdapterView<?>[1];
        // The store's group list must hold its two groups before the second is chosen.
        assertTrue("the property store", StandIn.await(() -> (store[0] = ShadowDialog.getLatestDialog()) instanceof PropertyStoreDialog
                && (groups[0] = (AdapterView<?>)store[0].findViewById(R.id.GoodsGroupList)).getCount() == 2, 10000));
        final AdapterView<?> goods = StandIn.onMain(() -> (AdapterView<?>)store[0].findViewById(R.id.GoodsList));
        // The first group is shown before the second is pressed, so a change of items can be told
        // apart from the first load.
        assertTrue("the first group shown", StandIn.await(() -> goods.getChildCount() > 0, 10000));
        StandIn.press(StandIn.onMain(() -> groups[0].getChildAt(1)));
        // After the second group is pressed, its first item must cost more than the player's
        // chips, so the buy below must fail.
        assertTrue("a property dearer than the chips", StandIn.await(() -> goods.getCount() > 0
                && ((Item)goods.getItemAtPosition(0)).getValue() > ((GameApplication)game.getApplication()).getPlayer().getTotalAmount(), 10000));
        StandIn.press(StandIn.onMain(() -> goods.getChildAt(0)));
        // Confirming the buy of a property dearer than the chips opens the not-enough-chips dialog
        // instead of buying.
        StandIn.press(StandIn.onMain(() -> ((AlertDialog)ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE)));
        assertTrue("not enough chips told", StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof NotEnoughChipsDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        final AlertDialog told = StandIn.onMain(() -> (AlertDialog)ShadowDialog.getLatestDialog());
        assertTrue("its text and button", StandIn.onMain(() -> text(told.getWindow().getDecorView()).contains(game.getString(R.string.You_don_t_have_enough_chips))
                && told.getButton(AlertDialog.BUTTON_POSITIVE).isShown()));
        // The player's property list stays empty.
        assertEquals("nothing bought", 0, (int)StandIn.onMain(() -> ((GameApplication)game.getApplication()).getPlayer().getPropertyList().size()));
    }

    // opens the table by Play Now and the profile of a robot by a click on its seat
    private static PlayerInfoDialog robotProfile(final BaseGameActivity game) throws Exception
    {
        // Play Now is waited for because the main menu may still be loading after the start.
        assertTrue("main menu", StandIn.await(() -> shown(game.findViewById(R.id.PlayNowButton)), 20000));
        StandIn.press(game.findViewById(R.id.PlayNowButton));
        final Object[] seat = new Object[1];
        assertTrue("a robot at the table", StandIn.await(() -> (seat[0] = robotSeat(game)) != null, 20000));
        // The seat's first flipper child is what a player taps to open the profile.
        StandIn.press(StandIn.onMain(() -> ((PlayerInfoHolder)field(seat[0], "seatViews")).getFlipper().getChildAt(0)));
        assertTrue("the robot's profile", StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof PlayerInfoDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        return StandIn.onMain(() -> (PlayerInfoDialog)ShadowDialog.getLatestDialog());
    }

    private static Object robotSeat(final BaseGameActivity game) throws Exception
    {
        return seat(game, true);
    }

    // a seat with a player, or a free one
    private static Object seat(final BaseGameActivity game, final boolean taken) throws Exception
    {
        // Null until the desk fragment is on top and visible, so an await on seat keeps polling
        // while the table opens.
        final Fragment top = game.getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (!(top instanceof GameDeskFragment) || !top.isVisible())
        {
            return null;
        }
        final Object seats = field(top, "cardManager");
        // getSeat is called by reflection on the desk's card manager, with the seat's index as its
        // argument.
        final Method getSeat = seats.getClass().getDeclaredMethod("getSeat", int.class);
        getSeat.setAccessible(true);
        // Indexes 0 to 9 are tried in order and the first seat whose taken state matches is
        // returned; a missing seat is skipped.
        for (int i = 0; i < 10; i++)
        {
            final Object seat = getSeat.invoke(seats, i);
            if (seat != null && (field(seat, "player") != null) == taken)
            {
                return seat;
            }
        }
        return null;
    }

    // the table's seats and the profile's buttons are the game package's own
    private static Object field(final Object owner, final String name) throws Exception
    {
        // getDeclaredField sees only the fields of its own class, so the search climbs superclass
        // by superclass; the first field of that name found wins.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass())
        {
            try
            {
                final Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            }
            catch (NoSuchFieldException e)
            {
                // look in the superclass
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }

    // the main menu's VIP button, its row of buttons swiped to the last as a player does
    private static View vipButton(final BaseGameActivity game) throws Exception
    {
        final View[] vip = new View[1];
        assertTrue("the VIP button", StandIn.await(() ->
        {
            // The pager and its adapter exist only once the main menu is built, so they are
            // checked on every poll.
            final ViewPager buttons = (ViewPager)game.findViewById(R.id.ServerSpecificButtonPager);
            if (buttons != null && buttons.getAdapter() != null)
            {
                // Jumps to the last page without a smooth scroll, so the button is laid out and
                // seen on this poll or the next.
                buttons.setCurrentItem(buttons.getAdapter().getCount() - 1, false);
            }
            return (vip[0] = clickable(game.getWindow().getDecorView(), game.getString(R.string.VIP))) != null;
        }, 20000));
        return vip[0];
    }

    private static boolean shown(final View view)
    {
        // A view not found yet counts as not shown, so await can poll before the screen exists.
        return view != null && view.isShown();
    }

    private static HorizontalListView shownList(final View view)
    {
        // The first horizontal list in tree order that is seen whole and has items; an empty list
        // is skipped.
        return (HorizontalListView)StandIn.find(view, v -> v instanceof HorizontalListView && seen(v) && ((AdapterView<?>)v).getCount() > 0);
    }

    private static View shownView(final View view, final int id)
    {
        // A view with the id that is seen whole; a copy of the id on a pager page scrolled away
        // does not count.
        return StandIn.find(view, v -> v.getId() == id && seen(v));
    }

    // the clickable view around a text seen on the screen
    private static View clickable(final View view, final String title)
    {
        if (view instanceof TextView && seen(view) && title.contentEquals(((TextView)view).getText()))
        {
            View found = view;
            // Climbs to the nearest view with a click listener; if there is none it returns null
            // and the caller's search goes on with the next child.
            while (found != null && !found.hasOnClickListeners())
            {
                found = found.getParent() instanceof View ? (View)found.getParent() : null;
            }
            return found;
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
            {
                final View found = clickable(((ViewGroup)view).getChildAt(i), title);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    // shown whole on the screen, not on a page scrolled away
    private static boolean seen(final View view)
    {
        final Rect shown = new Rect();
        // A 200x80 view half off the screen gives a 100-wide visible rect and is not seen; a view
        // cut off in any way is refused too.
        return view.isShown() && view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    // all the text a view shows
    private static String text(final View view)
    {
        // Text of each text view, buttons included, in tree order, each followed by a newline, so
        // a check can match several texts in a row.
        final StringBuilder sb = new StringBuilder();
        if (view instanceof TextView)
        {
            sb.append(((TextView)view).getText()).append('\n');
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
            {
                sb.append(text(((ViewGroup)view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
