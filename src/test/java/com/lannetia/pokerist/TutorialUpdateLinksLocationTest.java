/*
 * Robolectric tests that take the program through whole flows from the start: the tutorial from
 * the main menu to the win, a forced update downloaded and then offered for install, a
 * notification click with a game open, the install referrer sent with requests, a deep-link code
 * redeemed after log-in, and a location fix turned into a shown place. Each test starts either a
 * guest game through StandIn.startAsGuest or a Login activity, drives it with StandIn.press, and
 * polls with StandIn.await. The private helpers at the end find a showing dialog by its positive
 * button's text, and a view by its content description or its shown text. The forced-update test
 * restores the server's offer in a finally block.
 */
package com.lannetia.pokerist;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;


import com.lannetia.pokerist.game.ReturnFromNotification;
import com.lannetia.pokeristPitaya.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Jobs 9 (the table tutorial), 19 (update check and download), 20 (notification click, install referrer,
// deep links) and 22 (location update), each from the start on the stand-in server.
@RunWith(RobolectricTestRunner.class)
public class TutorialUpdateLinksLocationTest
{
    @Test
    public void tutorialButtonOfTheMainMenuOpensTheTableTutorial() throws Exception
    {
        final BaseGameActivity game = StandIn.startAsGuest();
        final View root = game.getWindow().getDecorView();
        final String hint = game.getString(R.string.HINT_TUTORIAL_BUTTON);
        // The tutorial button is found by its content description, the hint string, rather than by
        // an id.
        assertTrue("tutorial button shown", StandIn.await(() -> byDescription(root, hint) != null, 20000));
        StandIn.press(StandIn.onMain(() -> byDescription(root, hint)));

        // shownText returns an empty string while TutorialText is missing or hidden, so equals can
        // be polled from the start without a null.
        assertTrue("tutorial opened", StandIn.await(() -> shownText(root, R.id.TutorialText)
                .equals(game.getString(R.string.Hi__my_name_is_Carmen_Electra__I_will_explain_to_you_the_basic_rules_of_Texas_Hold_em_Poker_)), 20000));
        StandIn.screenshot(root, "tutorial-0.png");
        final View next = root.findViewById(R.id.TutorialNext);
        StandIn.press(next);
        assertEquals(game.getString(R.string.From_2_to_9_players_participate_in_the_game__The_goal_of_each_player_is_to_collect_5_cards_which_will_make_the_winning_combination__The_player_with_the_combination_of_the_highest_rank_wins_),
                StandIn.onMain(() -> shownText(root, R.id.TutorialText)));
        // on to the flop (step 20) and the win (step 32), each step's Next pressed once the step lets it
        final View flop = root.findViewById(R.id.common_cards).findViewById(R.id.card3);
        // Step 1 was reached above; presses 2 to 32 follow, and at steps 20 and 32 the board is
        // checked and screenshots are taken.
        for (int step = 2; step <= 32; step++)
        {
            // Next stays disabled while a step is running, so each press waits for it to be
            // enabled again.
            assertTrue("step " + (step - 1) + " done", StandIn.await(() -> next.isEnabled(), 20000));
            StandIn.press(next);
            if (step == 20 || step == 32)
            {
                final String name = "tutorial-" + step + ".png";
                // The wait's result is ignored; it only lets the step settle before the screenshot
                // and the board check.
                StandIn.await(() -> next.isEnabled(), 20000);
                StandIn.screenshot(root, name);
                assertTrue("the board seen", StandIn.onMain(() -> flop.isShown() && flop.getWidth() > 0));
            }
        }
    }

    @Test
    public void forcedUpdateIsDownloadedThenOfferedForInstall() throws Exception
    {
        // Version 7 is offered with false, which is the forced case here, so the log-in stops at a
        // Download dialog.
        StandIn.server().offerUpdate(7, false);
        try
        {
            final Login login = StandIn.onMain(() -> Robolectric.buildActivity(Login.class).setup().get());
            final DownloadManager downloads = (DownloadManager)login.getSystemService(Context.DOWNLOAD_SERVICE);
            // Robolectric numbers downloads from 0, a device from 1: another download takes the 0
            StandIn.onMain(() -> downloads.enqueue(new DownloadManager.Request(Uri.parse("http://www.cardgame.example/other.png"))));
            final AlertDialog offer = awaitDialog(login.getString(R.string.Download));
            StandIn.press(offer.getButton(DialogInterface.BUTTON_POSITIVE));
            // After Download, the system downloads screen is opened and the Login activity
            // finishes.
            assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, StandIn.onMain(() -> shadowOf(login).getNextStartedActivity().getAction()));
            assertTrue("login screen closed", StandIn.onMain(() -> login.isFinishing()));

            StandIn.onMain(() ->
            {
                final Cursor cursor = downloads.query(new DownloadManager.Query());
                while (cursor.moveToNext())
                {
                    if ("http://api.cardgame.example/poker/automation/updates/pokerist.apk".equals(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI))))
                    {
                        // The update's id marks the request successful in Robolectric's
                        // DownloadManager. The same id then goes into the completion broadcast
                        // that a device would send.
                        final long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
                        login.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
                        return null;
                    }
                }
                // Throwing inside onMain fails the test when no request has the update's URI.
                throw new AssertionError("the update is not downloaded");
            });

            // A fresh Login finds the completed download and offers Install update instead of a
            // new download.
            final Login again = StandIn.onMain(() -> Robolectric.buildActivity(Login.class).setup().get());
            final AlertDialog install = awaitDialog(again.getString(R.string.Install_update));
            StandIn.press(install.getButton(DialogInterface.BUTTON_POSITIVE));
            final Intent installer = StandIn.onMain(() -> shadowOf(again).getNextStartedActivity());
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            // The package-archive MIME type together with ACTION_VIEW is what the system installer
            // opens.
            assertEquals("application/vnd.android.package-archive", installer.getType());
            assertTrue("the downloaded file", installer.getData().toString().endsWith("/pokerist.apk"));
        }
        finally
        {
            StandIn.server().offerUpdate(-1, true);
        }
    }

    @Test
    public void notificationClickReturnsToTheOpenGame() throws Exception
    {
        final BaseGameActivity game = StandIn.startAsGuest();
        final GameApplication application = (GameApplication)game.getApplication();
        StandIn.onMain(() ->
        {
            application.getNotificationHelper().show("Friend: hello");
            return null;
        });
        final NotificationManager manager = (NotificationManager)game.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification list comes from Robolectric's NotificationManager, and the first one
        // posted is taken.
        final Notification notification = StandIn.onMain(() -> shadowOf(manager).getAllNotifications().get(0));
        // The saved intent of the content PendingIntent is what a click on the notification would
        // deliver.
        final Intent click = shadowOf(notification.contentIntent).getSavedIntent();

        final ReturnFromNotification back = StandIn.onMain(() -> Robolectric.buildActivity(ReturnFromNotification.class, click).setup().get());
        // With a game open, ReturnFromNotification only closes itself, and neither the game nor
        // Login is started again.
        assertTrue("closes itself", StandIn.await(() -> back.isFinishing(), 5000));
        assertNull("the open game is not started again", StandIn.onMain(() -> shadowOf(back).getNextStartedActivity()));
        assertTrue("the game stays", StandIn.onMain(() -> !game.isFinishing()));
    }

    @Test
    public void installReferrerGoesWithTheProgramsRequests() throws Exception
    {
        StandIn.server();
        final Application application = RuntimeEnvironment.getApplication();
        StandIn.onMain(() ->
        {
            // This is the broadcast the store sends with the referrer; setPackage limits it to
            // this program's receivers.
            application.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                    .setPackage(application.getPackageName()).putExtra("referrer", "utm_source=t18referrer&utm_campaign=spring"));
            return null;
        });
        // Login is started so that it sends its update check, which must carry the referrer.
        StandIn.onMain(() -> Robolectric.buildActivity(Login.class).setup().get());
        assertTrue("update check sent with the referrer", StandIn.await(() ->
        {
            for (final String request : StandIn.server().getHttpRequests())
            {
                // The request must hit the update path and also carry the utm_source value from
                // the referrer.
                if (request.contains("/automation/updates/android.php") && request.contains("utm_source=t18referrer"))
                {
                    return true;
                }
            }
            return false;
        }, 20000));
    }

    @Test
    public void deepLinkWithACodeRedeemsItAfterTheLogIn() throws Exception
    {
        StandIn.server();
        // a link clicked in a browser: the package manager finds the screen for it
        final Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.cardgame.example/freechips?referrer=mail"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity matches the link against the manifest's intent filters, and the
        // assertion below requires Login to be the match.
        final ActivityInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        assertEquals(Login.class.getName(), found.name);
        // The intent is made explicit so that buildActivity starts Login with the link's data.
        link.setClassName(found.packageName, found.name);
        final Login login = StandIn.onMain(() -> Robolectric.buildActivity(Login.class, link).setup().get());
        final Intent[] next = new Intent[1];
        assertTrue("logged in", StandIn.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null, 30000));
        final BaseGameActivity game = StandIn.startNext(next[0]);

        // After the log-in, the code from the link is redeemed and the result is shown in a dialog
        // with an OK button.
        final AlertDialog info = awaitDialog(game.getString(R.string.OK));
        assertEquals("You got 5000 chips", StandIn.onMain(() -> ((TextView)info.findViewById(android.R.id.message)).getText().toString()));
    }

    @Test
    public void locationUpdateFromTheProfileSendsTheFixAndShowsThePlace() throws Exception
    {
        final BaseGameActivity game = StandIn.startAsGuest();
        final View root = game.getWindow().getDecorView();
        // Both location permissions are granted up front, so no permission request interrupts the
        // flow.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        final LocationManager locations = (LocationManager)game.getSystemService(Context.LOCATION_SERVICE);
        StandIn.onMain(() ->
        {
            // GPS is enabled, unlike in the no-provider test, so the update can start.
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            return null;
        });
        StandIn.press(root.findViewById(R.id.Profile));
        assertTrue("profile shown", StandIn.await(() -> root.findViewById(R.id.LocationButton) != null && root.findViewById(R.id.LocationButton).isShown(), 20000));
        // The place must not be shown yet, which shows that the later text comes from this update.
        assertTrue("no place before an update", StandIn.onMain(() -> !containsShownText(root, "[DE] Berlin")));
        StandIn.screenshot(root, "profile-location.png");
        StandIn.press(root.findViewById(R.id.LocationButton));
        // The asking dialog is the one whose positive button reads OK; answering it starts the
        // updates.
        final AlertDialog ask = awaitDialog(game.getString(R.string.OK));
        StandIn.press(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("updating", StandIn.await(() -> ((GameApplication)game.getApplication()).isLocationUpdating(), 5000));

        StandIn.onMain(() ->
        {
            final Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(48.8566);
            fix.setLongitude(2.3522);
            fix.setAccuracy(20.0f);
            fix.setTime(System.currentTimeMillis());
            // simulateLocation delivers the fix to the registered listeners. The place shown
            // afterwards is the one in the server's answer.
            shadowOf(locations).simulateLocation(fix);
            return null;
        });
        assertTrue("the place the server found is shown", StandIn.await(() -> root.findViewById(R.id.LocationButton) != null
                && containsShownText(root, "[FR] Paris"), 20000));
    }

    private static AlertDialog awaitDialog(final String positive) throws Exception
    {
        // A one-element array carries the found dialog out of the polling lambda.
        final AlertDialog[] found = new AlertDialog[1];
        assertTrue("dialog with " + positive, StandIn.await(() ->
        {
            final android.app.Dialog latest = ShadowDialog.getLatestDialog();
            // The latest dialog may be of any type or have no positive button, so the type and
            // button are checked before the text is read. instanceof also covers a null result.
            if (latest instanceof AlertDialog && latest.isShowing() && ((AlertDialog)latest).getButton(DialogInterface.BUTTON_POSITIVE) != null
                    && positive.contentEquals(((AlertDialog)latest).getButton(DialogInterface.BUTTON_POSITIVE).getText()))
            {
                found[0] = (AlertDialog)latest;
                return true;
            }
            return false;
        }, 20000));
        return found[0];
    }

    private static View byDescription(final View view, final String description)
    {
        // String.valueOf turns a null content description into the text "null", so views without a
        // description are compared without throwing.
        return StandIn.find(view, v -> v.isShown() && description.contentEquals(String.valueOf(v.getContentDescription())));
    }

    private static boolean containsShownText(final View view, final String text)
    {
        return StandIn.shownText(view, text) != null;
    }

    private static String shownText(final View root, final int id)
    {
        final View view = root.findViewById(id);
        // Returns an empty string rather than null for a missing, hidden or non-text view, so
        // callers can call equals on the result.
        return view instanceof TextView && view.isShown() ? ((TextView)view).getText().toString() : "";
    }
}
