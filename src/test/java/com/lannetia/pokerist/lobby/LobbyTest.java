/*
 * Drives the lobby as a guest from the main menu through Robolectric. Each test reaches the lobby
 * with openLobby, or stops at the main menu, then works filters, the stake gallery and the friends
 * and stake switches with MotionEvent taps, and waits with await until deskIds lists the expected
 * tables. A table counts as opened once the screen's open tables list holds it, as openTable
 * reads. Dialogs are looked up with dialog, which keeps only those belonging to this test's
 * activity.
 */
package com.lannetia.pokerist.lobby;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.StandIn;
import com.lannetia.pokerist.widget.RoomsContainer;
import com.lannetia.pokeristPitaya.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import unnamed.BuyVipDialog;
import unnamed.DeskSpeed;
import unnamed.TableSettings;

import static com.lannetia.pokerist.StandIn.await;
import static com.lannetia.pokerist.StandIn.onMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Job 5 from the main menu of a guest, on the stand-in server: the lobby's tables by stake and
// filters, friends' tables, play now, a private table.
// Each stops where the table opens.
@RunWith(RobolectricTestRunner.class)
public class LobbyTest
{
    @Test
    public void lobbyListsTheTablesOfTheStakeFiltersThemAndOpensOne() throws Exception
    {
        final BaseGameActivity game = openLobby();
        final RoomsContainer desks = (RoomsContainer)game.findViewById(R.id.DesksGallery);
        // a guest's 10000 chips choose the 10/20 stake: desk 1 with 5 seats and desk 2 with 9
        assertTrue("tables of the stake shown", await(() -> deskIds(desks).equals("1,2"), 15000));
        assertTrue("the players of the middle table shown", await(() -> StandIn.shownText(desks, "Alice") != null, 5000));
        StandIn.screenshot(game.getWindow().getDecorView(), "lobby-tables.png");

        // One tap on the seats filter moves it to 5 seats.
        onMain(() -> tap(game.findViewById(R.id.SitsFilter), null));
        assertTrue("5 seats filter", await(() -> deskIds(desks).equals("1"), 15000));
        assertEquals("5 seats", onMain(() -> ((TextView)game.findViewById(R.id.SitsFilter)).getText().toString()));

        // The gallery's selected view carries its DeskViewHolder as tag; pressing its table view
        // opens that table.
        StandIn.press(onMain(() -> ((DeskViewHolder)desks.getSelectedView().getTag()).getTableView()));
        // openTable returns 0 while no table is open.
        assertTrue("table 1 opens", await(() -> openTable(game) == 1, 15000));
    }

    // the stake follows the chips that free chips codes bring, also after the screen was paused and resumed
    @Test
    public void theStakeFollowsTheChipsAfterAPause() throws Exception
    {
        final BaseGameActivity game = openLobby();
        final GameApplication application = (GameApplication)game.getApplication();
        final RoomsContainer stakes = (RoomsContainer)game.findViewById(R.id.Stake);
        assertTrue("the guest's stake of 10/20", await(() -> Long.valueOf(10L).equals(stakes.getSelectedItem()), 15000));
        // The activity controller is taken from the shadow's private field so the same screen can
        // be paused and resumed in place.
        final ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(game), "controller");
        onMain(() -> screen.pause().resume());
        // 10000 and eight times 5000 chips: 50000 choose 50/100
        onMain(() -> { for (int i = 0; i < 8; i++) application.getProtocolClient().redeem("FREECHIPS", null); return null; });
        assertTrue("the stake of 50/100", await(() -> Long.valueOf(50L).equals(stakes.getSelectedItem()), 15000));
    }

    @Test
    public void vipFilterOffersVipToAGuestInsteadOfFiltering() throws Exception
    {
        final BaseGameActivity game = openLobby();
        final RoomsContainer desks = (RoomsContainer)game.findViewById(R.id.DesksGallery);
        assertTrue(await(() -> deskIds(desks).equals("1,2"), 15000));
        final String caption = onMain(() -> ((TextView)game.findViewById(R.id.VIPFilter)).getText().toString());

        // For a guest the tap must open the VIP offer rather than change the filter.
        onMain(() -> tap(game.findViewById(R.id.VIPFilter), null));
        assertTrue("buy VIP offered", await(() -> dialog(game, BuyVipDialog.class) != null, 5000));
        // The caption must be unchanged, showing no filter was applied.
        assertEquals(caption, onMain(() -> ((TextView)game.findViewById(R.id.VIPFilter)).getText().toString()));
    }

    // each VIP choice taken as a player does, the button held and the finger dragged down its list: VIP lists none
    // of the tables of 10/20 and desk 5 of 250/500, the VIP table, which Not VIP hides and Any tables lists
    @Test
    public void vipFilterListsTheTablesItsCaptionSays() throws Exception
    {
        final BaseGameActivity game = openLobby();
        final RoomsContainer desks = (RoomsContainer)game.findViewById(R.id.DesksGallery);
        final View filter = game.findViewById(R.id.VIPFilter);
        // group is the filter's private view holding its choices, searched for the item to lift
        // on.
        final ViewGroup choices = ReflectionHelpers.getField(filter, "group");
        assertTrue("any tables of 10/20", await(() -> deskIds(desks).equals("1,2"), 15000));
        for (final String[] choice : new String[][] {{"VIP", ""}, {"Not VIP", ""}, {"Any tables", "5"}})
        {
            // One downTime serves every event of the gesture, as one touch.
            final long now = SystemClock.uptimeMillis();
            onMain(() ->
            {
                StandIn.assertPressable(filter);
                return filter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, filter.getWidth() / 2f, filter.getHeight() / 2f, 0));
            });
            // The finger moves to the button's lower edge while held; the wait below checks the
            // choice list then shows.
            onMain(() -> filter.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, filter.getWidth() / 2f, filter.getHeight(), 0)));
            final View[] item = new View[1];
            assertTrue(choice[0] + " in the list", await(() -> (item[0] = StandIn.shownText(choices, choice[0])) != null && item[0].getHeight() > 0, 5000));
            onMain(() ->
            {
                StandIn.assertPressable(item[0]);
                final int[] from = new int[2];
                final int[] to = new int[2];
                filter.getLocationOnScreen(from);
                item[0].getLocationOnScreen(to);
                // The lift's coordinates are relative to the filter: the difference of both screen
                // locations plus half the item's size, so the finger lifts on the item's middle
                // while the event still goes to the filter.
                return filter.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP,
                        to[0] - from[0] + item[0].getWidth() / 2f, to[1] - from[1] + item[0].getHeight() / 2f, 0));
            });
            // An empty expected string means no table listed.
            assertTrue(choice[0] + " lists " + choice[1], await(() -> deskIds(desks).equals(choice[1]), 15000));
            if (choice[0].equals("VIP"))
            {
                final RoomsContainer stakes = (RoomsContainer)game.findViewById(R.id.Stake);
                // Child 2 of the stake gallery is tapped.
                onMain(() -> tap(stakes, stakes.getChildAt(2)));
                assertTrue("VIP lists the VIP table of 250/500", await(() -> deskIds(desks).equals("5"), 15000));
            }
        }
        StandIn.screenshot(game.getWindow().getDecorView(), "lobby-vip-table.png");
    }

    @Test
    public void playNowOpensATableTheServerFound() throws Exception
    {
        final BaseGameActivity game = mainMenu();
        StandIn.press(game.findViewById(R.id.PlayNowButton));
        // the best table a guest's chips allow: desk 3 at 50/100
        assertTrue("play now table opens", await(() -> openTable(game) == 3, 15000));
    }

    @Test
    public void createPrivateTableOpensTheNewTable() throws Exception
    {
        final BaseGameActivity game = openLobby();
        final RoomsContainer desks = (RoomsContainer)game.findViewById(R.id.DesksGallery);
        assertTrue(await(() -> deskIds(desks).equals("1,2"), 15000));
        // the stake beside 10/20, then any speed, normal, fast: the fast table of 50/100
        final RoomsContainer stakes = (RoomsContainer)game.findViewById(R.id.Stake);
        // Child 1 is the stake beside 10/20.
        onMain(() -> tap(stakes, stakes.getChildAt(1)));
        assertTrue("tables of 50/100", await(() -> deskIds(desks).equals("3,4"), 15000));
        onMain(() -> tap(game.findViewById(R.id.SpeedFilter), null));
        // A second tap moves the speed filter on again.
        onMain(() -> tap(game.findViewById(R.id.SpeedFilter), null));
        assertTrue("fast filter", await(() -> deskIds(desks).equals("4"), 15000));

        // Child 0 of the desk gallery is a create button, one of the two items deskIds skips.
        onMain(() -> tap(desks, desks.getChildAt(0)));
        assertTrue("create dialog", await(() -> dialog(game, AlertDialog.class) != null, 5000));
        StandIn.press(((AlertDialog)dialog(game, AlertDialog.class)).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue("private table opens", await(() -> openTable(game) >= 100, 15000));
        // at the lobby's stake, seats and speed filter: 50/100, any seats making a table of 9, fast
        final TableSettings table = onMain(() -> (TableSettings)game.getScreen().getOpenTables().get(0));
        assertEquals(50L, table.getMinBet());
        assertEquals(9, table.getPlaces());
        // speed is private in TableSettings and read by ReflectionHelpers.
        assertEquals(DeskSpeed.FAST_SPEED_DESK, ReflectionHelpers.getField(table, "speed"));
    }

    @Test
    public void friendsTablesComeAndGoWhileTheLobbyIsShown() throws Exception
    {
        final BaseGameActivity game = openLobby();
        final GameApplication application = (GameApplication)game.getApplication();
        final RoomsContainer desks = (RoomsContainer)game.findViewById(R.id.DesksGallery);
        final TextView message = (TextView)game.findViewById(R.id.Message);
        StandIn.press(game.findViewById(R.id.SwitchToFriendsButton));
        assertTrue("no friends message", await(() -> message.isShown() && message.getText().toString().equals(game.getString(R.string.No_friends_playing_right_now)), 15000));
        StandIn.press(game.findViewById(R.id.SwitchToStakeButton));
        assertTrue("tables of the stake", await(() -> deskIds(desks).equals("1,2") && desks.isShown(), 15000));

        // Alice, Carol and Eve (sitting at desks 1, 2 and 3) become friends at once, while the stake's tables are shown
        onMain(() -> { for (final int friend : new int[] {2001, 2003, 2005}) application.getProtocolClient().addBuddy(friend, null); return null; });
        StandIn.press(game.findViewById(R.id.SwitchToFriendsButton));
        // The pattern accepts three ids, each 1 to 3, in any order.
        assertTrue("friends' tables", await(() -> deskIds(desks).matches("[123],[123],[123]") && StandIn.shownText(desks, "Alice") != null, 15000));
        assertNotNull("the switch says Stakes", onMain(() -> StandIn.shownText(game.findViewById(R.id.LowerLabel3), "Stakes")));
        StandIn.screenshot(game.getWindow().getDecorView(), "lobby-friends.png");
        StandIn.press(game.findViewById(R.id.SwitchToStakeButton));
        assertTrue("tables of the stake again", await(() -> deskIds(desks).equals("1,2") && StandIn.shownText(desks, "Alice") != null, 15000));
        assertNotNull("the switch says Friends", onMain(() -> StandIn.shownText(game.findViewById(R.id.LowerLabel3), "Friends")));
        StandIn.screenshot(game.getWindow().getDecorView(), "lobby-stakes.png");
    }

    /**
     * Finds a visible Button whose text equals the given text, through StandIn.find.
     */
    static View findButton(final View view, final String text)
    {
        return StandIn.find(view, v -> v instanceof android.widget.Button && text.contentEquals(((TextView)v).getText()) && v.isShown());
    }

    /**
     * Starts as a guest and waits until the lobby button of the main menu is shown.
     */
    static BaseGameActivity mainMenu() throws Exception
    {
        final BaseGameActivity game = StandIn.startAsGuest();
        assertTrue(await(() -> game.findViewById(R.id.ToLobbyButton) != null && game.findViewById(R.id.ToLobbyButton).isShown(), 20000));
        return game;
    }

    private static BaseGameActivity openLobby() throws Exception
    {
        final BaseGameActivity game = mainMenu();
        StandIn.press(game.findViewById(R.id.ToLobbyButton));
        assertTrue("lobby shown", await(() -> game.findViewById(R.id.DesksGallery) != null && game.findViewById(R.id.DesksGallery).isShown(), 10000));
        return game;
    }

    // the ids of the tables in the lobby's gallery, between its two create buttons
    private static String deskIds(final RoomsContainer desks)
    {
        final StringBuilder ids = new StringBuilder();
        // Items 0 and count - 1 are the create buttons, so the loop covers 1 to count - 2; with 4
        // items the ids of items 1 and 2 give "1,2", and no adapter or fewer than three items
        // gives "".
        for (int i = 1; desks.getAdapter() != null && i < desks.getAdapter().getCount() - 1; i++)
        {
            ids.append(i > 1 ? "," : "").append(((TableSettings)desks.getAdapter().getItem(i)).getTableId());
        }
        return ids.toString();
    }

    // the dialog this game screen shows (the screens of the earlier tests still listen to the event bus)
    static Dialog dialog(final BaseGameActivity game, final Class type)
    {
        for (final Dialog dialog : ShadowDialog.getShownDialogs())
        {
            // Walks down the ContextWrapper base contexts until it reaches this activity or a
            // context that is not a wrapper.
            Context context = dialog.getContext();
            while (context != game && context instanceof ContextWrapper)
            {
                context = ((ContextWrapper)context).getBaseContext();
            }
            if (context == game && dialog.isShowing() && type.isInstance(dialog))
            {
                return dialog;
            }
        }
        return null;
    }

    static int openTable(final BaseGameActivity game)
    {
        final List tables = game.getScreen().getOpenTables();
        // Only the first open table is read; 0 stands for none open.
        return tables.isEmpty() ? 0 : ((TableSettings)tables.get(0)).getTableId();
    }

    /**
     * Searches depth first for a visible TextView with exactly this text.
     */
    static View find(final View view, final String text)
    {
        if (view instanceof TextView && text.contentEquals(((TextView)view).getText()) && view.isShown())
        {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup)view).getChildCount(); i++)
        {
            final View found = find(((ViewGroup)view).getChildAt(i), text);
            if (found != null)
            {
                // When the found text is not clickable but its parent is, the parent is returned
                // so a press hits the clickable row.
                return (found instanceof TextView && !found.isClickable() && view.isClickable()) ? view : found;
            }
        }
        return null;
    }

    // a finger's tap on the middle of the view, or of its child
    private static boolean tap(final View parent, final View child)
    {
        StandIn.assertPressable(child == null ? parent : child);
        final long now = SystemClock.uptimeMillis();
        final View target = child == null ? parent : child;
        // Coordinates are in the parent's space: the child's left and top plus half its size, or
        // the parent's own middle when no child is given.
        final float x = (child == null ? 0 : child.getLeft()) + target.getWidth() / 2f;
        final float y = (child == null ? 0 : child.getTop()) + target.getHeight() / 2f;
        // Both events go to the parent, which routes them to the child under that point.
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        return parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
