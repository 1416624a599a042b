/*
 * Robolectric tests of the main menu a guest reaches through StandIn.startAsGuest: the player
 * panel, the promoted buttons, the players online, banners, the player's page and store, the
 * popups for a gift and for chips, the event log, a level-up at a table and the lottery. Views are
 * found by a shown text that starts with the one given. A second player is played over a socket of
 * its own to the game port, and the table's seats and action panel are reached by reflection into
 * private fields. signOut returns a Login built from the intent the game started.
 */
package com.lannetia.pokerist;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannetia.pokerist.game.ActionPanel;
import com.lannetia.pokerist.game.DeskFragment;
import com.lannetia.pokerist.game.GameDeskFragment;
import com.lannetia.pokeristPitaya.R;


import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.MessageDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Jobs 4 (main menu), 16 (event log and notification popups) and 24 (lottery), from the guest log-in on.
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest
{
    @Test
    public void mainMenuShowsThePlayerAndPlayersOnlineAndSignsOut() throws Exception
    {
        final BaseGameActivity game = StandIn.startAsGuest();
        final View panel = StandIn.onMain(() -> game.findViewById(R.id.Profile));
        // shows also needs a laid-out view with a size, so the panel must be measured as well as
        // filled.
        assertTrue("nick and gold in the player panel", StandIn.await(() -> shows(panel, "Guest") && shows(panel, "0 coins"), 20000));
        final View promos = StandIn.onMain(() -> game.findViewById(R.id.ServerSpecificButtonPager));
        assertTrue("promoted buttons", StandIn.onMain(() -> shows(promos, "Sit'n'Go") && shows(promos, "Free Chips")));
        // The count must start with a digit from 1 to 9: "12 players online" passes, while "0
        // players online" and an empty text from a hidden view fail.
        assertTrue("players online", StandIn.await(() -> text(game, R.id.PlayersOnlineCount).matches("[1-9]\\d* players online"), 20000));
        final ViewGroup banners = StandIn.onMain(() -> (ViewGroup)game.findViewById(R.id.BannerRoot));
        assertTrue("the banners of the content (A, B, C)", StandIn.await(() -> banners.getChildCount() == 3, 20000));
        // Each banner is a group holding a WebView, whose last loaded URL the shadow records.
        assertEquals("http://resource.game.example/poker/promo/MainMenu.A.html", StandIn.onMain(() -> shadowOf((WebView)((ViewGroup)banners.getChildAt(0)).getChildAt(0)).getLastLoadedUrl()));

        // a WebView gets no frame under Robolectric: the size measured is the place the menu gives it
        assertTrue("the banners have a size", StandIn.onMain(() -> {
            boolean sized = true;
            for (int i = 0; i < 3; i++)
            {
                final View page = ((ViewGroup)banners.getChildAt(i)).getChildAt(0);
                // &= keeps the result false once any of the three pages is found without a size.
                sized &= page.getMeasuredWidth() > 0 && page.getMeasuredHeight() > 0;
            }
            return sized;
        }));
        StandIn.screenshot(game.getWindow().getDecorView(), "main-menu.png");

        // the player's page and the store, each opened a second time, show their pages again
        for (int i = 0; i < 2; i++)
        {
            StandIn.press(panel);
            // levelText gives the text beside the level bar; a new guest must be at level 1.
            assertTrue("the player's page opens with the level", StandIn.await(() -> "1".equals(levelText(game.getWindow().getDecorView())), 10000));
            // The condition is never true, so this only lets 1000 ms pass.
            StandIn.await(() -> false, 1000); // the menu takes no other tab click for half a second
            StandIn.press(find(game.getWindow().getDecorView(), "VIP"));
            assertTrue("VIP status", StandIn.await(() -> find(game.getWindow().getDecorView(), "Current VIP status: Not VIP") != null, 10000));
            // Back closes the player's page, so the store button is reachable again.
            StandIn.onMain(() -> { game.onBackPressed(); return null; });
            StandIn.await(() -> false, 1000);
            StandIn.press(game.findViewById(R.id.StoreButton));
            assertTrue("the store's chip packs", StandIn.await(() -> shows(game.getWindow().getDecorView(), "10 000 chips"), 10000));
            StandIn.onMain(() -> { game.onBackPressed(); return null; });
            StandIn.await(() -> false, 1000);
        }

        signOut(game);
    }

    @Test
    public void giftAndChipsFromAnotherPlayerPopUpAndGoToTheEventLog() throws Exception
    {
        final BaseGameActivity game = StandIn.startAsGuest();
        final int me = playerId(game);
        assertTrue(StandIn.await(() -> game.getOverlay() != null, 10000));
        // Three commands from the other player's connection, each of which must be answered OK
        // before the next is sent.
        otherPlayer("LOGINGUEST -nOther", "GIFT -u" + me + " -g101", "TRANSFER -u" + me + " -m500 -c ");

        assertTrue("gift popup", StandIn.await(() -> game.getOverlay().isShowing() && shows(game.getOverlay().getContentView(), "Beer")
                && shows(game.getOverlay().getContentView(), "From: Other"), 10000));
        final View panel = StandIn.onMain(() -> game.findViewById(R.id.Profile));
        // 11 000 chips from the start and the lottery, plus the 500 transferred, give 11 500,
        // shown as "$11.5K".
        assertTrue("chips received", StandIn.await(() -> shows(panel, "$11.5K"), 10000));
        StandIn.press(game.findViewById(R.id.MessengerButtonContainer));
        assertTrue("event log", StandIn.await(() -> game.findViewById(R.id.EventLog) != null && shows(game.findViewById(R.id.EventLog), "Received 500 chips from Other"), 10000));
    }

    @Test
    public void levelUpAfterHandsAtATablePopsUp() throws Exception
    {
        final BaseGameActivity game = StandIn.startAsGuest();
        assertTrue("main menu", StandIn.await(() -> game.findViewById(R.id.PlayNowButton) != null && game.findViewById(R.id.PlayNowButton).isShown(), 20000));
        StandIn.press(game.findViewById(R.id.PlayNowButton));
        final GameDeskFragment[] desk = new GameDeskFragment[1];
        // desk is null until the fragment in android.R.id.content is a GameDeskFragment.
        assertTrue("table shown", StandIn.await(() -> (desk[0] = desk(game)) != null && desk[0].isVisible(), 20000));
        // cardManager is private to DeskFragment, so it is read through reflection on that class.
        final Object seats = field(desk[0], DeskFragment.class, "cardManager");
        final Method getSeat = seats.getClass().getDeclaredMethod("getSeat", int.class);
        getSeat.setAccessible(true);
        final Object[] free = new Object[1];
        // freeSeat gives null until at least two players sit, so the test takes a seat only once
        // others are there.
        assertTrue("a free seat", StandIn.await(() -> (free[0] = freeSeat(seats, getSeat)) != null, 20000));
        StandIn.press((View)field(free[0], free[0].getClass(), "freeSitImage"));
        // The latest dialog is the one the seat press opened; its PositiveButton confirms the
        // seat.
        StandIn.press(ShadowDialog.getLatestDialog().findViewById(R.id.PositiveButton));

        // folds at each turn until the fourth hand played brings the level up
        final ActionPanel actions = (ActionPanel)field(desk[0], DeskFragment.class, "panel");
        assertTrue("level-up popup", StandIn.await(() -> {
            // Button A is pressed only when the flipper shows child 1, the player's turn, and the
            // button is laid out; each poll checks again for up to 150 s.
            if (actions.getFlipper().getDisplayedChild() == 1 && actions.getBtnA().getWidth() > 0)
            {
                StandIn.press(actions.getBtnA());
            }
            return game.getOverlay().isShowing() && shows(game.getOverlay().getContentView(), "Level: 2");
        }, 150000));
    }

    @Test
    public void eventLogListsOnlyTheSignedInPlayersEvents() throws Exception
    {
        final BaseGameActivity game = StandIn.startAsGuest();
        otherPlayer("LOGINGUEST -nOther", "TRANSFER -u" + playerId(game) + " -m500 -c ");
        StandIn.press(game.findViewById(R.id.MessengerButtonContainer));
        assertTrue("the first guest's event", StandIn.await(() -> game.findViewById(R.id.EventLog) != null
                && shows(game.findViewById(R.id.EventLog), "Received 500 chips from Other"), 10000));
        StandIn.press(find(game.getWindow().getDecorView(), "Back"));

        final Login login = signOut(game);
        StandIn.press(login.findViewById(R.id.LoginAsGuestButton));
        final Intent[] next = new Intent[1];
        assertTrue("a new guest", StandIn.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null, 20000));
        final BaseGameActivity again = StandIn.startNext(next[0]);
        otherPlayer("LOGINGUEST -nOther", "TRANSFER -u" + playerId(again) + " -m300 -c ");
        StandIn.press(again.findViewById(R.id.MessengerButtonContainer));
        assertTrue("the new guest's event", StandIn.await(() -> again.findViewById(R.id.EventLog) != null
                && shows(again.findViewById(R.id.EventLog), "Received 300 chips from Other"), 10000));
        // The prefix match catches any line starting "Received 500", whatever follows it.
        assertFalse("not the earlier guest's", StandIn.onMain(() -> shows(again.findViewById(R.id.EventLog), "Received 500")));
    }

    @Test
    public void anAccountSignsOutWhereAGuestSignsIn() throws Exception
    {
        final BaseGameActivity guest = StandIn.startAsGuest();
        final ViewGroup guestButtons = StandIn.onMain(() -> (ViewGroup)guest.findViewById(R.id.TopRightButtonGroup));
        assertTrue("sign in offered to a guest", StandIn.await(() -> shows(guestButtons, "Sign In"), 10000));
        // nanoTime gives a new e-mail on each run, so CREATEPROFILE never meets one that is
        // already registered.
        final String email = "member" + System.nanoTime() + "@example.com";
        // the account's first log-in of the day, elsewhere, takes the day's lottery prize
        otherPlayer("CREATEPROFILE -u" + email.replace("@", "%40") + " -psecret -nMember", "LOGIN -u" + email.replace("@", "%40") + " -psecret");
        final Login login = signOut(guest);
        StandIn.onMain(() -> {
            ((TextView)login.findViewById(R.id.login)).setText(email);
            ((TextView)login.findViewById(R.id.Password)).setText("secret");
            return null;
        });
        StandIn.press(login.findViewById(R.id.SignInButton));
        final Intent[] next = new Intent[1];
        assertTrue("logged in", StandIn.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null, 20000));
        final BaseGameActivity game = StandIn.startNext(next[0]);
        final ViewGroup buttons = StandIn.onMain(() -> (ViewGroup)game.findViewById(R.id.TopRightButtonGroup));
        assertTrue("sign out offered", StandIn.await(() -> shows(buttons, "Sign out"), 10000));
        // A MessageDialog whose context wraps this game activity would be a prize message shown on
        // this log-in.
        assertFalse("no lottery prize told on the second log-in", StandIn.onMain(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ((ContextWrapper)ShadowDialog.getLatestDialog().getContext()).getBaseContext() == game));
    }

    @Test
    public void guestsFirstLogInWinsTheLotteryChips() throws Exception
    {
        final BaseGameActivity game = StandIn.startAsGuest();
        final View panel = StandIn.onMain(() -> game.findViewById(R.id.Profile));
        // The 10 000 chips of a new guest plus the lottery's 1000 make 11 000, shown as "$11K".
        assertTrue("10000 chips and the lottery's 1000", StandIn.await(() -> shows(panel, "$11K"), 20000));
        final Dialog lottery = StandIn.onMain(() -> ShadowDialog.getLatestDialog());
        // told in a dialog that the start closed with its OK
        assertTrue("the lottery's prize told", lottery instanceof MessageDialog && StandIn.onMain(() -> !lottery.isShowing()
                && says(lottery.getWindow().getDecorView(), "Free Chips") && says(lottery.getWindow().getDecorView(), "$1 000")));
    }

    // the sign-in/out button at the top right: the game closes and the login screen opens after the sign-out
    private static Login signOut(final BaseGameActivity game) throws Exception
    {
        final ViewGroup buttons = StandIn.onMain(() -> (ViewGroup)game.findViewById(R.id.TopRightButtonGroup));
        // The last child of TopRightButtonGroup is the sign-in or sign-out button.
        StandIn.press(buttons.getChildAt(buttons.getChildCount() - 1));
        final Intent[] next = new Intent[1];
        assertTrue("signed out to the login screen", StandIn.await(() -> (next[0] = shadowOf(game).getNextStartedActivity()) != null, 10000));
        assertEquals(Login.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("AfterSignOut", false));
        assertTrue(game.isFinishing());
        // Robolectric only records started activities, so the Login is built by hand from the
        // intent the game started.
        final Login login = StandIn.onMain(() -> Robolectric.buildActivity(Login.class, next[0]).setup().get());
        assertTrue("log-in buttons", StandIn.await(() -> login.findViewById(R.id.LoginAsGuestButton) != null && login.findViewById(R.id.LoginAsGuestButton).isShown(), 20000));
        return login;
    }

    private static int playerId(final BaseGameActivity game) throws Exception
    {
        return StandIn.onMain(() -> ((GameApplication)game.getApplication()).getPlayer().getId());
    }

    // another player, on a connection of its own to the stand-in server: sends the commands, each answered OK
    private static void otherPlayer(final String... commands) throws Exception
    {
        // The host comes from the standin.host property, with a local default, and the port from
        // the server that StandIn.server() gives.
        try (Socket socket = new Socket(System.getProperty("standin.host", "127.0.0.1"), StandIn.server().getGamePort()))
        {
            final Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            for (int i = 0; i < commands.length; i++)
            {
                // Each command is tagged with its number, counted from 1, so the second one ends
                // with " -x2".
                out.write(commands[i] + " -x" + (i + 1) + "\n");
                out.flush();
                String line;
                // Lines are skipped until the one carrying ID="n" for the command just sent, so
                // other messages in between are passed over.
                while (!(line = in.readLine()).contains(" ID=\"" + (i + 1) + "\""))
                {
                }
                // The answer must carry CODE="OK"; if it does not, the line itself is the failure
                // message.
                assertTrue(line, line.contains("CODE=\"OK\""));
            }
        }
    }

    // the text beside the shown level progress bar
    private static String levelText(final View root)
    {
        if (root instanceof ViewGroup)
        {
            final ViewGroup group = (ViewGroup)root;
            for (int i = 0; i < group.getChildCount(); i++)
            {
                // A group with a shown ProgressBar among its children gives the text of its first
                // child, when that child is a TextView; each child is checked before the search
                // goes down into it, depth first.
                if (group.getChildAt(i) instanceof ProgressBar && group.getChildAt(i).isShown() && group.getChildAt(0) instanceof TextView)
                {
                    return ((TextView)group.getChildAt(0)).getText().toString();
                }
                final String found = levelText(group.getChildAt(i));
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    private static GameDeskFragment desk(final BaseGameActivity game)
    {
        final Fragment top = game.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Only the fragment in android.R.id.content counts; any other type there gives null.
        return top instanceof GameDeskFragment ? (GameDeskFragment)top : null;
    }

    // a free seat once the robots sit at the table
    private static Object freeSeat(final Object seats, final Method getSeat) throws Exception
    {
        Object free = null;
        int seated = 0;
        // Seats 0 to 9 are looked at and null seats skipped. Example: seats 0 and 3 taken and seat
        // 1 empty give seat 1; with only one taken the result is null.
        for (int i = 0; i < 10; i++)
        {
            final Object seat = getSeat.invoke(seats, i);
            if (seat != null)
            {
                if (field(seat, seat.getClass(), "player") != null)
                {
                    seated++;
                }
                else if (free == null)
                {
                    free = seat;
                }
            }
        }
        return seated >= 2 ? free : null;
    }

    private static Object field(final Object owner, final Class<?> type, final String name) throws Exception
    {
        // getDeclaredField looks on the class given, not on the owner's class, so a private field
        // of a superclass such as DeskFragment can be reached.
        final Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static String text(final BaseGameActivity game, final int id)
    {
        final View view = game.findViewById(id);
        // A missing or hidden view gives "", so the regex check fails instead of throwing.
        return view != null && view.isShown() ? ((TextView)view).getText().toString() : "";
    }

    // the text is shown and laid out with a size
    private static boolean shows(final View root, final String text)
    {
        final View view = find(root, text);
        // A width and height above 0 are needed as well, so the view must also have been laid out.
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    private static boolean says(final View root, final String text)
    {
        // Unlike find, says also matches views that are not shown.
        return StandIn.find(root, v -> v instanceof TextView && ((TextView)v).getText().toString().startsWith(text)) != null;
    }

    // the shown text view under root whose text starts with the given one
    private static View find(final View root, final String text)
    {
        return StandIn.find(root, v -> v instanceof TextView && v.isShown() && ((TextView)v).getText().toString().startsWith(text));
    }
}
