/*
 * Robolectric tests that drive the real activities against the server from StandIn.server() and
 * check the edge rules of the tutorial, update, rate, notification and location features. Each
 * test sets up its own state, such as a guest game, a Login activity, saved preferences or
 * disabled location providers. It then presses views through StandIn.press and waits for the
 * expected screen with StandIn.await and a timeout in milliseconds. View and dialog reads go
 * through StandIn.onMain, which hands back its lambda's value. Tests that change the server's
 * update offer or answer put it back in a finally block, so the other tests start from the same
 * server state.
 */
package com.lannetia.pokerist;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.location.LocationManager;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.lannetia.pokerist.game.ReturnFromNotification;
import com.lannetia.pokeristPitaya.R;

import de.greenrobot.event.EventBus;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.RateDialog;
import unnamed.ReviewDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The rules and branches under jobs 9, 19, 20 and 22: the tutorial's back step, an update offered on the About
// page only when newer than the version installed (and its download from there), an optional update found at the
// log-in, an update check left unanswered, the rate dialog's answers, a notification click with no game open, a
// location asked for with no location provider.
@RunWith(RobolectricTestRunner.class)
public class TutorialUpdateLinksLocationRulesTest
{
    @Test
    public void tutorialBackButtonReturnsToThePreviousStep() throws Exception
    {
        final BaseGameActivity game = StandIn.startAsGuest();
        final View root = game.getWindow().getDecorView();
        StandIn.onMain(() ->
        {
            // Posting a TutorialRequest on the default EventBus opens the tutorial without the
            // main menu's button. The lambda returns null because StandIn.onMain takes a lambda
            // that returns a value.
            EventBus.getDefault().post(new unnamed.TutorialRequest());
            return null;
        });
        // The tutorial's views appear only after the request is handled, so the test allows 20000
        // ms for TutorialNext to exist and be shown before pressing it.
        assertTrue("tutorial opened", StandIn.await(() -> root.findViewById(R.id.TutorialNext) != null && root.findViewById(R.id.TutorialNext).isShown(), 20000));
        // Two Next presses go from the greeting to the third step, and one Back press returns to
        // the second step. Its text is the rules string compared below.
        StandIn.press(root.findViewById(R.id.TutorialNext));
        StandIn.press(root.findViewById(R.id.TutorialNext));
        StandIn.press(root.findViewById(R.id.TutorialBack));
        assertEquals(game.getString(R.string.From_2_to_9_players_participate_in_the_game__The_goal_of_each_player_is_to_collect_5_cards_which_will_make_the_winning_combination__The_player_with_the_combination_of_the_highest_rank_wins_),
                StandIn.onMain(() -> ((TextView)root.findViewById(R.id.TutorialText)).getText().toString()));
    }

    @Test
    public void aboutOffersAnUpdateOnlyWhenNewer() throws Exception
    {
        // the server's version is the one installed (the manifest's 1)
        StandIn.server().offerUpdate(1, true);
        try
        {
            // The Login activity goes on by itself once the log-in finishes; the started intent is
            // then caught below.
            final Login login = StandIn.onMain(() -> Robolectric.buildActivity(Login.class).setup().get());
            // A one-element array lets the polling lambda store the intent it sees, because a
            // lambda cannot assign to a local variable.
            final Intent[] next = new Intent[1];
            assertTrue("logged in", StandIn.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null, 30000));
            // The captured intent is started as the game activity, which leads to the main menu.
            final BaseGameActivity game = StandIn.startNext(next[0]);
            final View root = game.getWindow().getDecorView();

            // Settings, About: no update; once the server has a newer one, checking there offers it and a tap downloads it
            assertTrue("main menu", StandIn.await(() -> root.findViewById(R.id.SettingsButton) != null && root.findViewById(R.id.SettingsButton).isShown(), 30000));
            StandIn.press(root.findViewById(R.id.SettingsButton));
            assertTrue("about tab", StandIn.await(() -> StandIn.shownText(root, game.getString(R.string.About)) != null, 10000));
            StandIn.press(StandIn.onMain(() -> StandIn.shownText(root, game.getString(R.string.About))));
            // the About page scrolls in as the window is drawn (Robolectric draws no frames of its own)
            assertTrue("no update", StandIn.await(() -> StandIn.screenshot(root, "about.png") != null
                    && wholly(StandIn.shownText(root, game.getString(R.string.Check_for_update))), 10000));
            // The server's version is raised to 8, above the installed 1, so the next check from
            // the About page offers it.
            StandIn.server().offerUpdate(8, true);
            StandIn.press(StandIn.onMain(() -> StandIn.shownText(root, game.getString(R.string.Check_for_update))));
            assertTrue("update offered", StandIn.await(() -> StandIn.shownText(root, game.getString(R.string.Update_available)) != null, 10000));
            StandIn.press(StandIn.onMain(() -> StandIn.shownText(root, game.getString(R.string.Update_available))));
            assertTrue("downloading", StandIn.await(() -> StandIn.shownText(root, game.getString(R.string.Downloading___)) != null, 10000));
            // The platform's DownloadManager is read straight away, so the assertion does not
            // depend on the label alone.
            final DownloadManager downloads = (DownloadManager)game.getSystemService(Context.DOWNLOAD_SERVICE);
            assertTrue("the update is queued", StandIn.onMain(() ->
            {
                // A Query with no filter lists every download, and the loop looks for the update's
                // URI among them.
                final Cursor cursor = downloads.query(new DownloadManager.Query());
                while (cursor.moveToNext())
                {
                    if ("http://api.cardgame.example/poker/automation/updates/pokerist.apk".equals(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI))))
                    {
                        return true;
                    }
                }
                return false;
            }));
            // Tapping the Downloading label again opens the system downloads screen, checked by
            // the action of the next started intent.
            StandIn.press(StandIn.onMain(() -> StandIn.shownText(root, game.getString(R.string.Downloading___))));
            assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, StandIn.onMain(() -> shadowOf(game).getNextStartedActivity().getAction()));
        }
        finally
        {
            // Runs even when an assertion above fails, so the server's offer is put back before
            // any other test.
            StandIn.server().offerUpdate(-1, true);
        }
    }

    @Test
    public void optionalUpdateLetsThePlayerLogIn() throws Exception
    {
        // An update newer than the installed one but not forced must still let the log-in reach
        // the next activity.
        StandIn.server().offerUpdate(8, true);
        try
        {
            final Login login = StandIn.onMain(() -> Robolectric.buildActivity(Login.class).setup().get());
            assertTrue("logged in", StandIn.await(() -> shadowOf(login).getNextStartedActivity() != null, 30000));
        }
        finally
        {
            StandIn.server().offerUpdate(-1, true);
        }
    }

    @Test
    public void unansweredUpdateCheckLetsThePlayerLogIn() throws Exception
    {
        // The server leaves the update check unanswered; the log-in must go on past it within
        // 30000 ms.
        StandIn.server().answerUpdateCheck(false);
        try
        {
            final Login login = StandIn.onMain(() -> Robolectric.buildActivity(Login.class).setup().get());
            assertTrue("logged in", StandIn.await(() -> shadowOf(login).getNextStartedActivity() != null, 30000));
        }
        finally
        {
            StandIn.server().answerUpdateCheck(true);
        }
    }

    @Test
    public void rateDialogYesOpensTheStorePageAndIsNotShownAgain() throws Exception
    {
        // Called for what it sets up; its result is not used.
        StandIn.server();
        final GameApplication application = (GameApplication)RuntimeEnvironment.getApplication();
        // The install time is set six days back, and shouldShowRateDialog reads it from this
        // preferences file. With that age, a win from 10000 to 11000 chips does not ask, but 10000
        // to 13000 does.
        application.getSharedPreferences("RateDialog", Context.MODE_PRIVATE).edit()
                .putLong("installTime", System.currentTimeMillis() - 6 * DateUtils.DAY_IN_MILLIS).commit();
        assertFalse("not for a small win", RateDialog.shouldShowRateDialog(application, 10000, 11000));
        assertTrue("asked after a big win", RateDialog.shouldShowRateDialog(application, 10000, 13000));

        final Login login = StandIn.onMain(() -> Robolectric.buildActivity(Login.class).setup().get());
        StandIn.onMain(() ->
        {
            new RateDialog(login).show();
            return null;
        });
        // ShadowDialog.getLatestDialog returns the rate dialog just shown, and its positive button
        // is the Yes answer.
        StandIn.press(((AlertDialog)ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("store page opened", StandIn.onMain(() ->
        {
            Intent started;
            // Started intents are drained one by one, because the Login activity may have started
            // others before the store link.
            while ((started = shadowOf(login).getNextStartedActivity()) != null)
            {
                if (("market://details?id=" + application.getPackageName()).equals(started.getDataString()))
                {
                    return true;
                }
            }
            return false;
        }));
        // After a Yes, even a larger win, from 10000 to 20000 chips, no longer asks.
        assertFalse("not asked again", RateDialog.shouldShowRateDialog(application, 10000, 20000));

        // on a device with no app for store links, Yes closes the rate and the review dialogs and the program goes on
        shadowOf(application).checkActivities(true);
        // Both dialogs are built through onMain, and then each is shown and answered in turn.
        for (final AlertDialog dialog : StandIn.onMain(() -> new AlertDialog[] { new RateDialog(login), new ReviewDialog(login) }))
        {
            StandIn.onMain(() ->
            {
                dialog.show();
                return null;
            });
            StandIn.press(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            // The dialog must be closed after Yes even though the store link could not be opened.
            assertFalse("closed", StandIn.onMain(() -> dialog.isShowing()));
        }
    }

    @Test
    public void notificationClickWithNoGameOpenStartsTheProgram() throws Exception
    {
        StandIn.server();
        // An intent with no extras stands for a click that arrives while no game activity exists.
        final Intent click = new Intent(RuntimeEnvironment.getApplication(), ReturnFromNotification.class);
        final ReturnFromNotification back = StandIn.onMain(() -> Robolectric.buildActivity(ReturnFromNotification.class, click).setup().get());
        // With no game to return to, ReturnFromNotification starts Login.
        assertEquals(Login.class.getName(), StandIn.onMain(() -> shadowOf(back).getNextStartedActivity().getComponent().getClassName()));
    }

    @Test
    public void locationWithNoProviderShowsTheError() throws Exception
    {
        final BaseGameActivity game = StandIn.startAsGuest();
        final View root = game.getWindow().getDecorView();
        final LocationManager locations = (LocationManager)game.getSystemService(Context.LOCATION_SERVICE);
        StandIn.onMain(() ->
        {
            // Both providers are turned off, so no location source is left.
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
            shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
            return null;
        });
        StandIn.press(root.findViewById(R.id.Profile));
        assertTrue("profile shown", StandIn.await(() -> root.findViewById(R.id.LocationButton) != null && root.findViewById(R.id.LocationButton).isShown(), 20000));
        StandIn.press(root.findViewById(R.id.LocationButton));
        // The dialog opened by LocationButton is answered with its positive button, which leads to
        // the no-provider case.
        StandIn.press(((AlertDialog)ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("error shown", StandIn.await(() ->
        {
            final AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
            // The error dialog is told apart by a positive button reading Settings; the asking
            // dialog's button reads OK.
            return dialog.isShowing() && game.getString(R.string.Settings).contentEquals(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        }, 20000));
        // No location updates may be left running after the error.
        assertFalse("not updating", ((GameApplication)game.getApplication()).isLocationUpdating());
    }

    // the view wholly on the screen, not partly scrolled out of its pager
    private static boolean wholly(final View view)
    {
        // getGlobalVisibleRect returns false for a view entirely off screen. A partly clipped view
        // returns true but a narrower rectangle. For example, a 300-pixel-wide label half scrolled
        // out of its pager gives a width of 150 and fails the check.
        final Rect seen = new Rect();
        return view != null && view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth();
    }
}
