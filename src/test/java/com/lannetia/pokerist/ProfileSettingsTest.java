/*
 * Robolectric tests drive the guest's main menu through the profile, the avatar picker and its
 * upload, achievements and stats, settings, About and hand help, checking toasts, shown views,
 * stored preferences, the server's request log and screenshot pixels. Each test starts with
 * openMenu and waits through the local await, which checks the main looper for an uncaught
 * exception before each wait slice, so a crash on the main looper fails at once instead of timing
 * out. The avatar test runs openSelector, then feeds the selector a picture, then runs save and
 * assertAvatarShown, in that order. The selector's views have no ids, so they are reached by child
 * index from selectorRoot.
 */
package com.lannetia.pokerist;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.lannetia.pokerist.image.AvatarBoundsSelectorActivity;
import com.lannetia.pokerist.widget.images.AvatarLoaderView;
import com.lannetia.pokeristPitaya.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Jobs 15 (profile), 17 (settings) and 18 (about, hands help), from the guest's main menu on the stand-in server.
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest
{
    /**
     * Pressing the done key on each field sends it, and the toast text is the sign the change went
     * through.
     */
    @Test
    public void profileChangesNicknameAndStatusOnTheServer() throws Exception
    {
        final BaseGameActivity game = openMenu();
        StandIn.press(game.findViewById(R.id.Profile));
        // shown also needs a width above zero, so typing waits until the profile is laid out, not
        // just attached.
        assertTrue("profile shown", await(() -> shown(game, R.id.NickName), 10000));

        type(game, R.id.NickName, "Ace");
        assertTrue("nickname changed", await(() -> "Your nickname is now Ace".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // shownText searches the whole decor view, so any shown text equal to the nickname passes.
        assertTrue("heading shows the nickname", StandIn.onMain(() -> StandIn.shownText(game.getWindow().getDecorView(), "Ace") != null));

        type(game, R.id.Status, "Feeling lucky");
        assertTrue("status changed", await(() -> "Your status is now: Feeling lucky".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Both fields are read after both changes, so setting the status must not have reset the
        // nickname field.
        assertEquals("Feeling lucky", StandIn.onMain(() -> ((TextView)game.findViewById(R.id.Status)).getText().toString()));
        assertEquals("Ace", StandIn.onMain(() -> ((TextView)game.findViewById(R.id.NickName)).getText().toString()));
    }

    @Test
    public void avatarIsPlacedCroppedAndShownAfterItsUpload() throws Exception
    {
        final BaseGameActivity game = openMenu();
        StandIn.press(game.findViewById(R.id.Profile));
        assertTrue(await(() -> shown(game, R.id.Avatar), 10000));

        // from the gallery: three bands, red, green and blue, each as wide as the picture is high, fitted to the frame's height
        final File picture = File.createTempFile("avatar", ".png");
        // The picture only has to outlive the test, since the selector reads it from its Uri
        // during the test.
        picture.deleteOnExit();
        StandIn.onMain(() ->
        {
            try (FileOutputStream out = new FileOutputStream(picture))
            {
                // With width 600, height 200 and three colours, bands draws columns 0–200, 200–400
                // and 400–600, so the green band is a 200 by 200 square.
                bands(600, 200, false, Color.RED, Color.GREEN, Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return null;
        });
        AvatarBoundsSelectorActivity selector = openSelector(game);
        StandIn.press(((ViewGroup)selectorRoot(selector).getChildAt(7)).getChildAt(3));
        // A final copy is needed for the lambda because selector is reassigned for the camera
        // round.
        final AvatarBoundsSelectorActivity gallery = selector;
        StandIn.onMain(() ->
        {
            // The recorded gallery intent is answered with RESULT_OK and the file's Uri, which the
            // selector loads as if the user had picked it.
            shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            return null;
        });
        // Child 1 of the layout root is the frame; its window position plus half its size gives
        // the centre that all later pixel checks use.
        final View frame = selectorRoot(selector).getChildAt(1);
        final int[] at = new int[2];
        StandIn.onMain(() ->
        {
            frame.getLocationInWindow(at);
            return null;
        });
        // For example, a 400-pixel-wide frame at window x 40 gives x 240 and quarter 100.
        final int x = at[0] + frame.getWidth() / 2;
        final int y = at[1] + frame.getHeight() / 2;
        final int quarter = frame.getWidth() / 4;
        // The screenshot is of the decor view, so its pixels line up with the window coordinates
        // from getLocationInWindow.
        Bitmap seen = seen(selector, "avatar-selector.png");
        assertEquals("the middle band fills the frame", Color.GREEN, seen.getPixel(x, y));
        // Five pixels inside the top edge is still green, while five above it (checked below) is
        // not, so the picture's height matches the frame's.
        assertEquals(Color.GREEN, seen.getPixel(x, at[1] + 5));
        // Just outside the left edge shows red and just outside the right edge shows blue, so the
        // green band sits exactly in the frame.
        assertEquals(Color.RED, seen.getPixel(at[0] - 5, y));
        assertEquals(Color.BLUE, seen.getPixel(at[0] + frame.getWidth() + 5, y));
        assertFalse("fitted to its height", Color.GREEN == seen.getPixel(x, at[1] - 5));

        // a finger drags the picture right by half the frame, then the rotate frame turns it a quarter clockwise
        drag(selector, x, y, x + 2 * quarter, y);
        // The drag moves by 2 * quarter, half the frame: with quarter 100, the point 100 left of
        // centre now shows red and 100 right of centre shows green.
        seen = seen(selector, "avatar-selector-dragged.png");
        assertEquals("dragged", Color.RED, seen.getPixel(x - quarter, y));
        assertEquals(Color.GREEN, seen.getPixel(x + quarter, y));
        // Child 6's first child is the preview; drawn samples it at fractions of its size, so the
        // check holds whatever size the preview has.
        final View preview = ((ViewGroup)selectorRoot(selector).getChildAt(6)).getChildAt(0);
        assertEquals("the preview shows the frame's part", Color.RED, (int)StandIn.onMain(() -> drawn(preview, 0.25f, 0.5f)));
        assertEquals(Color.GREEN, (int)StandIn.onMain(() -> drawn(preview, 0.75f, 0.5f)));
        final View rotate = selectorRoot(selector).getChildAt(8);
        // The test waits up to five seconds for the rotate view to become enabled before pressing
        // it.
        assertTrue(await(() -> rotate.isEnabled(), 5000));
        StandIn.press(rotate);
        // await with a condition that is never true is a plain pause of the full second, and still
        // checks the main looper every slice.
        await(() -> false, 1000); // the quarter turn lasts half a second
        seen = seen(selector, "avatar-selector-turned.png");
        // A quarter turn clockwise moves the point left of centre to above it and the point right
        // of centre to below it, so red is now on top and green below.
        assertEquals("turned", Color.RED, seen.getPixel(x, y - quarter));
        assertEquals(Color.GREEN, seen.getPixel(x, y + quarter));
        // The saved crop is red over green, which is what assertAvatarShown expects of the
        // uploaded picture.
        save(game, selector);
        assertAvatarShown(game, Color.RED, Color.GREEN);

        // from the camera, which hands back its picture: blue over yellow, as large as the frame
        StandIn.press(game.findViewById(R.id.Profile));
        assertTrue(await(() -> shown(game, R.id.Avatar), 10000));
        // The camera feature is set before openSelector builds the next selector.
        shadowOf(game.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        selector = openSelector(game);
        // Child 2 of the same button group is the camera choice, beside the gallery's child 3.
        StandIn.press(((ViewGroup)selectorRoot(selector).getChildAt(7)).getChildAt(2));
        final AvatarBoundsSelectorActivity camera = selector;
        StandIn.onMain(() ->
        {
            // The picture comes back as a Bitmap in the "data" extra; being the frame's size and
            // stacked, it is blue over yellow with no drag needed.
            shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("data", bands(frame.getWidth(), frame.getHeight(), true, Color.BLUE, Color.YELLOW)));
            return null;
        });
        // Only a screenshot is taken here; the result is checked after the upload.
        StandIn.screenshot(selector.getWindow().getDecorView(), "avatar-selector-camera.png");
        save(game, selector);
        assertAvatarShown(game, Color.BLUE, Color.YELLOW);
    }

    // the profile's avatar button opens the selector
    private static AvatarBoundsSelectorActivity openSelector(final BaseGameActivity game) throws Exception
    {
        // The started activity is only recorded, so the test builds the selector itself from that
        // same intent and runs its full setup lifecycle.
        StandIn.press(game.findViewById(R.id.Avatar));
        final Intent toSelector = StandIn.onMain(() -> shadowOf(game).getNextStartedActivityForResult().intent);
        return StandIn.onMain(() -> Robolectric.buildActivity(AvatarBoundsSelectorActivity.class, toSelector).setup().get());
    }

    // the selector's save button, its answer handed back to the game screen, which uploads the picture
    private static void save(final BaseGameActivity game, final AvatarBoundsSelectorActivity selector) throws Exception
    {
        // Counting uploads first means the wait below needs one more than were already logged, so
        // the second save in the avatar test is not satisfied by the first.
        final long uploads = uploads();
        // Child 9 of the layout root is the save button.
        StandIn.press(selectorRoot(selector).getChildAt(9));
        assertEquals(Activity.RESULT_OK, (int)StandIn.onMain(() -> shadowOf(selector).getResultCode()));
        StandIn.onMain(() ->
        {
            // The selector's own intent serves as the request the game started, so the game treats
            // the result as the answer to that request.
            shadowOf(game).receiveResult(selector.getIntent(), Activity.RESULT_OK, shadowOf(selector).getResultIntent());
            return null;
        });
        assertTrue("uploaded", await(() -> uploads() > uploads, 20000));
    }

    // the uploaded picture, as the server hands it back, on the player's page and on the main menu's player panel
    private static void assertAvatarShown(final BaseGameActivity game, final int top, final int bottom) throws Exception
    {
        final View page = game.findViewById(R.id.Avatar);
        // Points at 40% and 60% of the height on the centre line fall either side of the halfway
        // split, so they tell top from bottom.
        assertTrue("the player's page shows the picture", await(() -> drawn(page, 0.5f, 0.4f) == top && drawn(page, 0.5f, 0.6f) == bottom, 20000));
        StandIn.screenshot(game.getWindow().getDecorView(), "profile-avatar.png");
        // Pressing "Profile" in the top logo switcher takes the game back to the main menu.
        StandIn.press(StandIn.shownText(game.findViewById(R.id.TopCenterLogoSwitcher), "Profile"));
        final View[] panel = new View[1];
        // The panel is looked up again on each try, since the shown AvatarLoaderView may not exist
        // yet or may be replaced while the menu loads.
        assertTrue("the main menu shows the picture", await(() -> (panel[0] = StandIn.find(game.getWindow().getDecorView(), v -> v instanceof AvatarLoaderView && v.isShown())) != null
                && drawn(panel[0], 0.5f, 0.4f) == top && drawn(panel[0], 0.5f, 0.6f) == bottom, 20000));
        StandIn.screenshot(game.getWindow().getDecorView(), "main-menu-avatar.png");
    }

    // a picture of equal bands side by side, or one over the other
    private static Bitmap bands(final int width, final int height, final boolean stacked, final int... colours)
    {
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        for (int i = 0; i < colours.length; i++)
        {
            // Integer division splits the length evenly: a stacked height of 300 with two colours
            // gives rows 0–150 and 150–300, and the last band always ends at the full length.
            final int from = i * (stacked ? height : width) / colours.length;
            final int to = (i + 1) * (stacked ? height : width) / colours.length;
            paint.setColor(colours[i]);
            // The band's bounds go on the y axis when stacked and on the x axis otherwise, and the
            // other axis spans the full picture.
            canvas.drawRect(stacked ? 0 : from, stacked ? from : 0, stacked ? width : to, stacked ? to : height, paint);
        }
        return bitmap;
    }

    // the screen, as its screenshot shows it
    private static Bitmap seen(final Activity activity, final String name) throws Exception
    {
        // The screenshot is written to a file and decoded back, so checks see the same image that
        // is saved.
        try (FileInputStream in = new FileInputStream(StandIn.screenshot(activity.getWindow().getDecorView(), name)))
        {
            return BitmapFactory.decodeStream(in);
        }
    }

    // the colour drawn at that part of the view's width and height
    private static int drawn(final View view, final float x, final float y)
    {
        // A size of at least one avoids Bitmap.createBitmap failing for a view that has not been
        // laid out; such a view then reads as transparent, 0.
        final Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // With a width of 200 and x 0.25 the column is 50; callers pass fractions below 1, so the
        // index stays inside the bitmap.
        return bitmap.getPixel((int)(x * bitmap.getWidth()), (int)(y * bitmap.getHeight()));
    }

    // a finger that touches the screen there, moves in two steps and lifts
    private static void drag(final Activity activity, final int fromX, final int fromY, final int toX, final int toY) throws Exception
    {
        // All four events share one down time, so the activity sees them as a single gesture.
        final long down = SystemClock.uptimeMillis();
        // From (240, 300) to (440, 300) the finger goes down at 240, moves to 340, then 440, and
        // lifts at 440.
        final int[][] steps = { { MotionEvent.ACTION_DOWN, fromX, fromY }, { MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2 },
                { MotionEvent.ACTION_MOVE, toX, toY }, { MotionEvent.ACTION_UP, toX, toY } };
        for (final int[] step : steps)
        {
            StandIn.onMain(() -> activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), step[0], step[1], step[2], 0)));
            // A pause of 100 ms between events lets the main looper handle each one before the
            // next.
            await(() -> false, 100);
        }
        await(() -> false, 1000); // a picture let go past the frame slides back
    }

    @Test
    public void profileShowsAchievementsAndStats() throws Exception
    {
        final BaseGameActivity game = openMenu();
        StandIn.press(game.findViewById(R.id.Profile));
        // The Achievements text is the sign the profile page has loaded.
        assertTrue(await(() -> StandIn.shownText(game.getWindow().getDecorView(), "Achievements") != null, 10000));
        await(() -> false, 500); // the page and its title fade in
        StandIn.screenshot(game.getWindow().getDecorView(), "profile.png");
        StandIn.press(StandIn.shownText(game.getWindow().getDecorView(), "Achievements"));
        // the guest has achieved none yet: the answer shows the (empty) grid, not the progress or an error
        assertTrue("achievements loaded", await(() -> find(game.getWindow().getDecorView(), GridView.class) != null
                && find(game.getWindow().getDecorView(), GridView.class).isShown(), 10000));

        // back to the menu's first page, where the player's panel has the stats button
        StandIn.press(StandIn.shownText(game.findViewById(R.id.TopCenterLogoSwitcher), "Profile"));
        // The stats button must be shown and laid out before the panel can be scrolled to it.
        assertTrue(await(() -> shown(game, R.id.PlayerStatsButton), 10000));
        // the panel is scrolled to its stats button, as a player's swipe does
        StandIn.onMain(() ->
        {
            // The button's grandparent is the scrolling panel, and scrolling it to the button's
            // top brings the button into view.
            final View stats = game.findViewById(R.id.PlayerStatsButton);
            ((View)stats.getParent().getParent()).scrollTo(0, stats.getTop());
            return null;
        });
        StandIn.press(game.findViewById(R.id.PlayerStatsButton));
        // A new guest has played no games, so the won share reads "0%" and the played count "0".
        assertTrue("stats shown", await(() -> "0%".equals(((TextView)game.findViewById(R.id.PlayerStatsWonGamesCountText)).getText().toString()), 10000));
        assertEquals("0", StandIn.onMain(() -> ((TextView)game.findViewById(R.id.PlayerStatsPlayedGamesCountText)).getText().toString()));
        await(() -> false, 500);
        StandIn.screenshot(game.getWindow().getDecorView(), "profile-stats.png");
    }

    @Test
    public void settingsSaveTheGeneralChoicesAndCardHints() throws Exception
    {
        final BaseGameActivity game = openMenu();
        StandIn.press(game.findViewById(R.id.SettingsButton));
        assertTrue("settings shown", await(() -> shown(game, R.id.FriendStatusLabel), 10000));
        // The friends status box starts checked.
        assertTrue(StandIn.onMain(() -> ((CheckBox)game.findViewById(R.id.FriendsStatusCheckBox)).isChecked()));

        StandIn.press(game.findViewById(R.id.FriendStatusLabel));
        // getBoolean defaults to true, so false only comes back if pressing the label stored it.
        assertFalse(StandIn.onMain(() -> game.getSharedPreferences("PokeristSharedPreferenses", 0).getBoolean("SettingFriendsStatus", true)));

        StandIn.press(StandIn.shownText(game.getWindow().getDecorView(), "Card hints"));
        assertTrue(await(() -> shown(game, R.id.CardHintsLabel), 10000));
        StandIn.press(game.findViewById(R.id.CardHintsLabel));
        assertTrue(StandIn.onMain(() -> ((CheckBox)game.findViewById(R.id.CardHintsCheckBox)).isChecked()));
        // Here the default is false, so true only comes back if pressing the label stored it.
        assertTrue(StandIn.onMain(() -> game.getPreferences().getBoolean("SettingCardHints", false)));
    }

    @Test
    public void aboutShowsTheVersionAndHelpLoadsTheHandsPage() throws Exception
    {
        final BaseGameActivity game = openMenu();
        StandIn.press(game.findViewById(R.id.SettingsButton));
        assertTrue(await(() -> StandIn.shownText(game.getWindow().getDecorView(), "About") != null, 10000));
        StandIn.press(StandIn.shownText(game.getWindow().getDecorView(), "About"));
        // The expected text is the Version resource formatted with the installed package's
        // versionName.
        final String version = game.getString(R.string.Version, game.getPackageManager().getPackageInfo(game.getPackageName(), 0).versionName);
        assertTrue("version shown", await(() -> StandIn.shownText(game.getWindow().getDecorView(), version) != null, 10000));
        // no update offered: the button asks the server and, answered, offers the check again
        await(() -> false, 1000); // the tabs slide to the About page
        // Update checks are counted before the press, so the wait below needs a new request.
        final long checks = StandIn.server().getHttpRequests().stream().filter(r -> r.contains("/automation/updates/android.php")).count();
        StandIn.press(StandIn.shownText(game.getWindow().getDecorView(), game.getString(R.string.Check_for_update)));
        // Passing needs both a new request and the check button shown again, so the answer must
        // have been handled, not only sent.
        assertTrue("asked", await(() -> StandIn.server().getHttpRequests().stream().filter(r -> r.contains("/automation/updates/android.php")).count() > checks
                && StandIn.shownText(game.getWindow().getDecorView(), game.getString(R.string.Check_for_update)) != null, 10000));

        await(() -> false, 1000); // the menu takes no other tab click for half a second
        StandIn.press(game.findViewById(R.id.HelpButton));
        final WebView[] page = new WebView[1];
        assertTrue("help page", await(() -> (page[0] = find(game.getWindow().getDecorView(), WebView.class)) != null
                && shadowOf(page[0]).getLastLoadedUrl() != null, 10000));
        // The loaded address is given as the failure message, so a wrong page shows where the help
        // went.
        assertTrue(shadowOf(page[0]).getLastLoadedUrl(), shadowOf(page[0]).getLastLoadedUrl().startsWith("http://cardclub.example/help_center/hands?"));

        // a page that fails to load, reported as Android reports it (started, error, finished), keeps its error and Retry shown
        StandIn.onMain(() ->
        {
            // The test calls the page's WebViewClient directly, in the order Android uses for a
            // failed load.
            final WebViewClient client = shadowOf(page[0]).getWebViewClient();
            final String url = shadowOf(page[0]).getLastLoadedUrl();
            client.onPageStarted(page[0], url, null);
            client.onReceivedError(page[0], WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
            client.onPageFinished(page[0], url);
            return null;
        });
        assertTrue("error shown", await(() -> StandIn.shownText(game.getWindow().getDecorView(), "net::ERR_NAME_NOT_RESOLVED") != null, 5000));
        // Retry must still be pressable after onPageFinished, which comes after the error.
        StandIn.assertPressable(StandIn.shownText(game.getWindow().getDecorView(), game.getString(R.string.Retry)));
        StandIn.screenshot(game.getWindow().getDecorView(), "help-error.png");
    }

    // StandIn.await, failing at once if the main looper died of an exception
    private static boolean await(final Callable<Boolean> condition, final long millis) throws Exception
    {
        // The loop is do-while, so even a zero timeout checks the looper and the condition once.
        final long end = System.currentTimeMillis() + millis;
        do
        {
            // The main queue's shadow keeps any exception that ended the looper, read here by
            // reflection from its uncaughtExceptionRef field.
            final Object queue = Shadow.extract(Looper.getMainLooper().getQueue());
            final Field field = queue.getClass().getDeclaredField("uncaughtExceptionRef");
            field.setAccessible(true);
            final Throwable crash = ((AtomicReference<Throwable>)field.get(queue)).get();
            if (crash != null)
            {
                throw new AssertionError("the main looper died", crash);
            }
            // Each slice waits at most 250 ms, so the crash check runs again between slices until
            // the deadline.
            if (StandIn.await(condition, 250))
            {
                return true;
            }
        }
        while (System.currentTimeMillis() < end);
        return false;
    }

    private static BaseGameActivity openMenu() throws Exception
    {
        final BaseGameActivity game = StandIn.startAsGuest();
        // Up to 30 seconds are given because starting as a guest goes through the server before
        // the menu shows.
        assertTrue("main menu", await(() -> shown(game, R.id.Profile), 30000));
        return game;
    }

    private static long uploads() throws Exception
    {
        // Each avatar upload is logged as a POST to set_avatar.php, so the count rises by one per
        // upload.
        return StandIn.server().getHttpRequests().stream().filter(r -> r.startsWith("POST base.game.example/poker/set_avatar.php?")).count();
    }

    // the avatar selector's layout: its buttons have no ids
    private static ViewGroup selectorRoot(final Activity selector)
    {
        // The first child of the content frame is the selector layout's root.
        return (ViewGroup)((ViewGroup)selector.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static boolean shown(final BaseGameActivity game, final int id)
    {
        final View view = game.findViewById(id);
        // A view with zero width counts as not shown, even if isShown is true.
        return view != null && view.isShown() && view.getWidth() > 0;
    }

    // types into the field and presses the keyboard's done key
    private static void type(final BaseGameActivity game, final int id, final String text) throws Exception
    {
        StandIn.onMain(() ->
        {
            final TextView field = (TextView)game.findViewById(id);
            field.setText(text);
            // onEditorAction with IME_ACTION_DONE runs the field's editor listener as the
            // keyboard's done key would.
            field.onEditorAction(EditorInfo.IME_ACTION_DONE);
            return null;
        });
    }

    // the first view of the type (the property page's grid left out)
    private static <T extends View> T find(final View view, final Class<T> type)
    {
        // The search is depth first and returns the first match in child order.
        if (type.isInstance(view) && view.getId() != R.id.PropertyGrid)
        {
            return type.cast(view);
        }
        // The banner subtree is skipped, so a view of the same type inside a banner is never
        // returned.
        if (view instanceof ViewGroup && view.getId() != R.id.BannerRoot) // the main menu's banners are pages too
        {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
            {
                final T found = find(((ViewGroup)view).getChildAt(i), type);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }
}
