package com.lannetia.pokerist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.lannetia.pokerist.image.AvatarBoundsSelectorActivity;
import com.lannetia.pokeristPitaya.R;

import java.io.File;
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
    @Test
    public void profileChangesNicknameAndStatusOnTheServer() throws Exception
    {
        final BaseGameActivity game = openMenu();
        StandIn.press(game.findViewById(R.id.Profile));
        assertTrue("profile shown", await(() -> shown(game, R.id.NickName), 10000));

        type(game, R.id.NickName, "Ace");
        assertTrue("nickname changed", await(() -> "Your nickname is now Ace".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue("heading shows the nickname", StandIn.onMain(() -> StandIn.shownText(game.getWindow().getDecorView(), "Ace") != null));

        type(game, R.id.Status, "Feeling lucky");
        assertTrue("status changed", await(() -> "Your status is now: Feeling lucky".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("Feeling lucky", StandIn.onMain(() -> ((TextView)game.findViewById(R.id.Status)).getText().toString()));
        assertEquals("Ace", StandIn.onMain(() -> ((TextView)game.findViewById(R.id.NickName)).getText().toString()));
    }

    @Test
    public void avatarIsCroppedAndUploaded() throws Exception
    {
        final BaseGameActivity game = openMenu();
        StandIn.press(game.findViewById(R.id.Profile));
        assertTrue(await(() -> shown(game, R.id.Avatar), 10000));
        final long uploads = uploads();
        StandIn.press(game.findViewById(R.id.Avatar));
        final Intent toSelector = StandIn.onMain(() -> shadowOf(game).getNextStartedActivityForResult().intent);
        final AvatarBoundsSelectorActivity selector = StandIn.onMain(() -> Robolectric.buildActivity(AvatarBoundsSelectorActivity.class, toSelector).setup().get());

        // the gallery button, then the gallery's answer: a picture file
        final File picture = File.createTempFile("avatar", ".png");
        picture.deleteOnExit();
        StandIn.onMain(() ->
        {
            final Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(picture))
            {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return null;
        });
        StandIn.press(((ViewGroup)selectorRoot(selector).getChildAt(7)).getChildAt(3));
        StandIn.onMain(() ->
        {
            shadowOf(selector).receiveResult(shadowOf(selector).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            return null;
        });
        StandIn.screenshot(selector.getWindow().getDecorView(), "avatar-selector.png");
        StandIn.press(selectorRoot(selector).getChildAt(9));
        assertEquals(Activity.RESULT_OK, (int)StandIn.onMain(() -> shadowOf(selector).getResultCode()));
        final Bitmap avatar = StandIn.onMain(() -> (Bitmap)shadowOf(selector).getResultIntent().getParcelableExtra("bitmap"));
        assertEquals("the square under the frame", avatar.getWidth(), avatar.getHeight());
        StandIn.onMain(() ->
        {
            shadowOf(game).receiveResult(toSelector, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
            return null;
        });
        assertTrue("uploaded", await(() -> uploads() > uploads, 20000));
    }

    @Test
    public void profileShowsAchievementsAndStats() throws Exception
    {
        final BaseGameActivity game = openMenu();
        StandIn.press(game.findViewById(R.id.Profile));
        assertTrue(await(() -> StandIn.shownText(game.getWindow().getDecorView(), "Achievements") != null, 10000));
        await(() -> false, 500); // the page and its title fade in
        StandIn.screenshot(game.getWindow().getDecorView(), "profile.png");
        StandIn.press(StandIn.shownText(game.getWindow().getDecorView(), "Achievements"));
        // the guest has achieved none yet: the answer shows the (empty) grid, not the progress or an error
        assertTrue("achievements loaded", await(() -> find(game.getWindow().getDecorView(), GridView.class) != null
                && find(game.getWindow().getDecorView(), GridView.class).isShown(), 10000));

        // back to the menu's first page, where the player's panel has the stats button
        StandIn.press(StandIn.shownText(game.findViewById(R.id.TopCenterLogoSwitcher), "Profile"));
        assertTrue(await(() -> shown(game, R.id.PlayerStatsButton), 10000));
        // the panel is scrolled to its stats button, as a player's swipe does
        StandIn.onMain(() ->
        {
            final View stats = game.findViewById(R.id.PlayerStatsButton);
            ((View)stats.getParent().getParent()).scrollTo(0, stats.getTop());
            return null;
        });
        StandIn.press(game.findViewById(R.id.PlayerStatsButton));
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
        assertTrue(StandIn.onMain(() -> ((CheckBox)game.findViewById(R.id.FriendsStatusCheckBox)).isChecked()));

        StandIn.press(game.findViewById(R.id.FriendStatusLabel));
        assertFalse(StandIn.onMain(() -> game.getSharedPreferences("PokeristSharedPreferenses", 0).getBoolean("SettingFriendsStatus", true)));

        StandIn.press(StandIn.shownText(game.getWindow().getDecorView(), "Card hints"));
        assertTrue(await(() -> shown(game, R.id.CardHintsLabel), 10000));
        StandIn.press(game.findViewById(R.id.CardHintsLabel));
        assertTrue(StandIn.onMain(() -> ((CheckBox)game.findViewById(R.id.CardHintsCheckBox)).isChecked()));
        assertTrue(StandIn.onMain(() -> game.getPreferences().getBoolean("SettingCardHints", false)));
    }

    @Test
    public void aboutShowsTheVersionAndHelpLoadsTheHandsPage() throws Exception
    {
        final BaseGameActivity game = openMenu();
        StandIn.press(game.findViewById(R.id.SettingsButton));
        assertTrue(await(() -> StandIn.shownText(game.getWindow().getDecorView(), "About") != null, 10000));
        StandIn.press(StandIn.shownText(game.getWindow().getDecorView(), "About"));
        final String version = game.getString(R.string.Version, game.getPackageManager().getPackageInfo(game.getPackageName(), 0).versionName);
        assertTrue("version shown", await(() -> StandIn.shownText(game.getWindow().getDecorView(), version) != null, 10000));
        // no update offered: the button asks the server and, answered, offers the check again
        await(() -> false, 1000); // the tabs slide to the About page
        final long checks = StandIn.server().getHttpRequests().stream().filter(r -> r.contains("/automation/updates/android.php")).count();
        StandIn.press(StandIn.shownText(game.getWindow().getDecorView(), game.getString(R.string.Check_for_update)));
        assertTrue("asked", await(() -> StandIn.server().getHttpRequests().stream().filter(r -> r.contains("/automation/updates/android.php")).count() > checks
                && StandIn.shownText(game.getWindow().getDecorView(), game.getString(R.string.Check_for_update)) != null, 10000));

        await(() -> false, 1000); // the menu takes no other tab click for half a second
        StandIn.press(game.findViewById(R.id.HelpButton));
        final WebView[] page = new WebView[1];
        assertTrue("help page", await(() -> (page[0] = find(game.getWindow().getDecorView(), WebView.class)) != null
                && shadowOf(page[0]).getLastLoadedUrl() != null, 10000));
        assertTrue(shadowOf(page[0]).getLastLoadedUrl(), shadowOf(page[0]).getLastLoadedUrl().startsWith("http://cardclub.example/help_center/hands?"));
    }

    // StandIn.await, failing at once if the main looper died of an exception
    private static boolean await(final Callable<Boolean> condition, final long millis) throws Exception
    {
        final long end = System.currentTimeMillis() + millis;
        do
        {
            final Object queue = Shadow.extract(Looper.getMainLooper().getQueue());
            final Field field = queue.getClass().getDeclaredField("uncaughtExceptionRef");
            field.setAccessible(true);
            final Throwable crash = ((AtomicReference<Throwable>)field.get(queue)).get();
            if (crash != null)
            {
                throw new AssertionError("the main looper died", crash);
            }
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
        assertTrue("main menu", await(() -> shown(game, R.id.Profile), 30000));
        return game;
    }

    private static long uploads() throws Exception
    {
        return StandIn.server().getHttpRequests().stream().filter(r -> r.startsWith("POST base.game.example/poker/set_avatar.php?")).count();
    }

    // the avatar selector's layout: its buttons have no ids
    private static ViewGroup selectorRoot(final Activity selector)
    {
        return (ViewGroup)((ViewGroup)selector.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static boolean shown(final BaseGameActivity game, final int id)
    {
        final View view = game.findViewById(id);
        return view != null && view.isShown() && view.getWidth() > 0;
    }

    // types into the field and presses the keyboard's done key
    private static void type(final BaseGameActivity game, final int id, final String text) throws Exception
    {
        StandIn.onMain(() ->
        {
            final TextView field = (TextView)game.findViewById(id);
            field.setText(text);
            field.onEditorAction(EditorInfo.IME_ACTION_DONE);
            return null;
        });
    }

    // the first view of the type (the property page's grid left out)
    private static <T extends View> T find(final View view, final Class<T> type)
    {
        if (type.isInstance(view) && view.getId() != R.id.PropertyGrid)
        {
            return type.cast(view);
        }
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
