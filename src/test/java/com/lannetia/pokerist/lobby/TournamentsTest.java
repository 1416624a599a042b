package com.lannetia.pokerist.lobby;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.StandIn;
import com.lannetia.pokerist.ThumbnailsGameActivity;
import com.lannetia.pokerist.widget.FreeSitImage;
import com.lannetia.pokerist.widget.commonview.CommonView;
import com.lannetia.pokerist.widget.commonview.LockToggleState;
import com.lannetia.pokerist.widget.commonview.thumbnail.ThumbnailsSchemeView;
import com.lannetia.pokeristPitaya.R;

import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import unnamed.DeskType;
import unnamed.Seat;
import unnamed.ShootoutEnterDialog;
import unnamed.TableSettings;
import unnamed.TournamentEnterDialog;
import unnamed.TutorialDialog;

import static com.lannetia.pokerist.StandIn.await;
import static com.lannetia.pokerist.StandIn.onMain;
import static com.lannetia.pokerist.lobby.LobbyTest.dialog;
import static com.lannetia.pokerist.lobby.LobbyTest.find;
import static com.lannetia.pokerist.lobby.LobbyTest.findButton;
import static com.lannetia.pokerist.lobby.LobbyTest.mainMenu;
import static com.lannetia.pokerist.lobby.LobbyTest.openTable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Job 10 on the stand-in server: a guest's sit and go from the main menu; the shootout of a signed-in
// player of level 20, whose log-in opens the multiple-screens mode (job 25) that the shootout is reached from.
// Each stops where the player is seated at the tournament's table for its price.
@RunWith(RobolectricTestRunner.class)
public class TournamentsTest
{
    @Test
    public void sitAndGoIsJoinedFromItsDialog() throws Exception
    {
        final BaseGameActivity game = mainMenu();
        final ViewPager pager = (ViewPager)game.findViewById(R.id.ServerSpecificButtonPager);
        // the menu's buttons swiped to their second page, the sit and go's
        assertTrue(await(() -> { pager.setCurrentItem(1, false); return find(pager, game.getString(R.string.Sit_n_Go)) != null; }, 5000));
        StandIn.press(onMain(() -> find(pager, game.getString(R.string.Sit_n_Go))));
        assertTrue("tournament dialog", await(() -> dialog(game, TournamentEnterDialog.class) != null, 5000));
        final Dialog dialog = dialog(game, TournamentEnterDialog.class);
        // Play Now sits in the dialog's own window, so the search starts from its decor view.
        StandIn.press(onMain(() -> find(dialog.getWindow().getDecorView(), game.getString(R.string.Play_Now))));
        assertTrue("sit and go table opens", await(() -> openTable(game) >= 100, 15000));
        // the stake preselected for a guest's chips: $1K and its fee
        join(game, 1100);
    }

    @Test
    public void shootoutRoundOneIsPlayedFromTheTournamentsScreenOfTheMultipleScreens() throws Exception
    {
        final BaseGameActivity game = StandIn.signIn("pro@example.com");
        final View rounds = shootout(game);
        StandIn.screenshot(rounds, "shootout.png");
        // round 1 for the chips, the later ones for gold
        assertNotNull(onMain(() -> StandIn.shownText(rounds, game.getString(R.string.___chips, "$1K"))));
        assertNotNull(onMain(() -> StandIn.shownText(rounds, game.getString(R.string.Win_Round__d_nor_pay__d_coins, 1, 10))));
        StandIn.press(rounds.findViewById(R.id.PlayRound1Button));
        assertTrue("shootout table opens", await(() -> openTable(game) >= 100, 15000));
        assertEquals(DeskType.SHOOTOUT_1, onMain(() -> ((TableSettings)game.getScreen().getOpenTables().get(0)).getDeskType()));
        join(game, 1000);
    }

    @Test
    public void shootoutLaterRoundIsBoughtForItsGold() throws Exception
    {
        final BaseGameActivity game = StandIn.signIn("pro@example.com");
        StandIn.press(shootout(game).findViewById(R.id.PlayRound2Button));
        // The latest alert dialog is taken as the gold payment asked by round 2.
        final AlertDialog pay = onMain(() -> ShadowAlertDialog.getLatestAlertDialog());
        // Round 2 costs 10 coins; the button caption carries that price.
        assertEquals(game.getString(R.string.Buy____0f_coins, 10), onMain(() -> pay.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString()));
        StandIn.press(pay.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue("round 2's table opens", await(() -> openTable(game) >= 100, 15000));
        assertEquals(DeskType.SHOOTOUT_2, onMain(() -> ((TableSettings)game.getScreen().getOpenTables().get(0)).getDeskType()));
        // Round 2 is paid in gold before the table, so the seat costs no further chips.
        join(game, 0);
        // the screens buttons of the table and of the tournaments screen: the four screens, whose main menu shows
        // Pro's 100 coins less the 10 of round 2
        final Predicate<View> screensButton = v -> v instanceof ThumbnailsSchemeView && v.isShown();
        final View table = onMain(() -> StandIn.find(game.getWindow().getDecorView(), screensButton));
        StandIn.press(table);
        // Waiting until the table's button is hidden keeps the next find from returning that same
        // button.
        assertTrue("the tournaments screen", await(() -> !table.isShown() && StandIn.find(game.getWindow().getDecorView(), screensButton) != null, 5000));
        StandIn.press(onMain(() -> StandIn.find(game.getWindow().getDecorView(), screensButton)));
        final CommonView screens = (CommonView)game.findViewById(R.id.RootThumbnails);
        assertTrue("the four screens", await(() -> screens.getState() instanceof LockToggleState, 5000));
        assertTrue("the coins on the main menu", await(() -> StandIn.shownText(((ThumbnailsGameActivity)game).getPanelManager().getMainMenu().getView(),
                game.getString(R.string._d_coins, "90")) != null, 10000));
        StandIn.screenshot(game.getWindow().getDecorView(), "multiple-screens-after-round-2.png");
    }

    // job 25 when the system makes the multiple screens again, as on a rotation, or destroys them unfinished: the
    // four screens shown again, the program running on
    @Test
    public void multipleScreensAreMadeAgainOnARotationAndDestroyedUnfinished() throws Exception
    {
        final BaseGameActivity game = StandIn.signIn("pro@example.com");
        // The activity's controller drives its lifecycle and, after recreate, hands out the new
        // instance.
        final ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(game), "controller");
        onMain(() -> { game.recreate(); return null; });
        // recreate replaces the activity, so the controller's instance changes.
        assertTrue("made again", await(() -> screen.get() != game, 10000));
        final BaseGameActivity again = (BaseGameActivity)screen.get();
        // A width above 0 means the main menu is laid out and can be pressed.
        assertTrue("the main menu", await(() -> again.findViewById(R.id.ThumbnailsScheme).getWidth() > 0, 10000));
        StandIn.press(again.findViewById(R.id.ThumbnailsScheme));
        assertTrue("the four screens", await(() -> ((CommonView)again.findViewById(R.id.RootThumbnails)).getState() instanceof LockToggleState, 5000));
        StandIn.screenshot(again.getWindow().getDecorView(), "multiple-screens-again.png");
        // Pause, stop and destroy come in the order the system runs them.
        onMain(() -> screen.pause().stop().destroy());
        // what the destroyed screen left to run has run
        await(() -> false, 1000);
        // Running this on the main thread proves that thread still takes work after the destroy.
        assertTrue("the main thread runs on", onMain(() -> again.isDestroyed()));
    }

    // the shootout's rounds, opened as a player does: the tutorial closed, the main menu's screens button pressed
    // and, of the four screens shown, the tournaments tapped; their Tournaments button opens the rounds
    private static View shootout(final BaseGameActivity game) throws Exception
    {
        assertTrue("the multiple screens for a player of level 20", game instanceof ThumbnailsGameActivity);
        assertTrue("the screens' tutorial", await(() -> dialog(game, TutorialDialog.class) != null, 5000));
        // Back closes the tutorial so that it no longer covers the screens button.
        onMain(() -> { dialog(game, TutorialDialog.class).onBackPressed(); return null; });
        StandIn.press(game.findViewById(R.id.ThumbnailsScheme));
        final CommonView screens = (CommonView)game.findViewById(R.id.RootThumbnails);
        assertTrue("the four screens", await(() -> screens.getState() instanceof LockToggleState, 5000));
        StandIn.screenshot(game.getWindow().getDecorView(), "multiple-screens.png");
        // a finger's tap on the middle of the lower left screen
        onMain(() ->
        {
            StandIn.assertPressable(screens);
            final long now = SystemClock.uptimeMillis();
            // The lower left screen's centre lies at a quarter of the width and three quarters of
            // the height.
            screens.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, screens.getWidth() / 4f, screens.getHeight() * 3 / 4f, 0));
            return screens.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, screens.getWidth() / 4f, screens.getHeight() * 3 / 4f, 0));
        });
        assertTrue("the tournaments screen", await(() -> findButton(screens, game.getString(R.string.Tournaments)) != null, 5000));
        StandIn.press(onMain(() -> findButton(screens, game.getString(R.string.Tournaments))));
        assertTrue("shootout dialog", await(() -> dialog(game, ShootoutEnterDialog.class) != null, 5000));
        // The rounds are searched within the shootout dialog's own window.
        return dialog(game, ShootoutEnterDialog.class).getWindow().getDecorView();
    }

    // a free seat of the open table pressed, then the tournament's JOIN: the player sits at the table, his chips paying the price
    private static void join(final BaseGameActivity game, final long price) throws Exception
    {
        // Chips are read before the seat is pressed, so the drop after joining is the price alone.
        final long chips = onMain(() -> ((GameApplication)game.getApplication()).getPlayer().getGoldAmount());
        final View[] seat = new View[1];
        // The free seat shows once the table's screen is drawn.
        assertTrue("a free seat", await(() -> (seat[0] = freeSeat(game.getWindow().getDecorView())) != null, 10000));
        StandIn.press(seat[0]);
        assertTrue("the tournament's join dialog", await(() -> dialog(game, TournamentEnterDialog.class) != null, 5000));
        StandIn.press(onMain(() -> findButton(dialog(game, TournamentEnterDialog.class).getWindow().getDecorView(), game.getString(R.string.JOIN))));
        final String nick = onMain(() -> ((GameApplication)game.getApplication()).getPlayer().getNick());
        // The player must be seated and charged together, so neither alone passes.
        assertTrue("seated for the price", await(() -> seated(game, nick)
                && ((GameApplication)game.getApplication()).getPlayer().getGoldAmount() == chips - price, 10000));
    }

    private static boolean seated(final BaseGameActivity game, final String nick)
    {
        // Only the first open table is searched.
        for (final Seat seat : ((TableSettings)game.getScreen().getOpenTables().get(0)).getSeats())
        {
            // Empty seats can be null.
            if (seat != null && nick.equals(seat.getNick()))
            {
                return true;
            }
        }
        return false;
    }

    private static View freeSeat(final View view)
    {
        // the free-seat face shown
        return StandIn.find(view, v -> v.getParent() instanceof FreeSitImage && v.isShown());
    }

}
