package com.lannetia.pokerist.messages;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.StandIn;
import com.lannetia.pokerist.game.GameDeskFragment;
import com.lannetia.pokerist.game.InviteToGameDialog;
import com.lannetia.pokerist.widget.EmojiEditText;
import com.lannetia.pokeristPitaya.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import unnamed.EventLogFragment;
import unnamed.FriendsFragment;
import unnamed.PlayerProperties;
import unnamed.SearchFragment;

import static com.lannetia.pokerist.StandIn.await;
import static com.lannetia.pokerist.StandIn.onMain;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Jobs 13 and 14: messages and friends, with the stand-in server's demo account signed in through the login form.
@RunWith(RobolectricTestRunner.class)
public class MessagesTest
{
    // Job 13: Friend opens the message center from the main menu and reads its thread, named for Demo; Demo's reply
    // shows in the open thread; the event log is one tab away; Friend removes one of its messages, posts into the
    // thread, removes the thread and starts a new one with Demo, whose first message shows, also when the center is
    // left and opened again
    @Test
    public void friendReadsItsThreadGetsAReplyRemovesAMessagePostsAndStartsANewThread() throws Exception
    {
        final BaseGameActivity game = signIn("friend@example.com", "Friend");
        StandIn.press(game.findViewById(R.id.MessengerButtonContainer));
        assertTrue("the thread's messages shown", await(() -> shownText(game, "Friend: Hi!") && shownText(game, "Friend: Want to play?"), 20000));
        // The chat view is the grandparent of a message's text view. post() takes its second child
        // as the input row, and the thread list is the first child two levels above it, so a
        // change to this nesting breaks these casts.
        final ViewGroup chat = onMain(() -> (ViewGroup)findText(game.getWindow().getDecorView(), "Friend: Hi!").getParent().getParent());
        final ListView threads = (ListView)((ViewGroup)chat.getParent().getParent()).getChildAt(0);
        assertTrue("the thread named for Demo", onMain(() -> findText(threads, "Demo") != null));
        // Uses a second connection to the game port, as Demo. The host comes from the standin.host
        // property and defaults to loopback.
        try (Socket demo = new Socket(System.getProperty("standin.host", "127.0.0.1"), StandIn.server().getGamePort()))
        {
            final Writer out = new OutputStreamWriter(demo.getOutputStream(), StandardCharsets.UTF_8);
            // Argument values are percent-encoded: %40 is '@' and %21 is '!'.
            out.write("LOGIN -udemo%40example.com -psecret -x1\nPOSTMESSAGE -t1 -sSure%21 -x2\n");
            out.flush();
            assertTrue("Demo's reply shown in the open thread", await(() -> shownText(game, "Demo: Sure!"), 20000));
        }
        StandIn.press(awaitText(game.getWindow().getDecorView(), game.getString(R.string.Event_log)));
        // The condition never holds, so this only waits the full second for the tab switch to
        // settle before the screenshot.
        await(() -> false, 1000);
        StandIn.screenshot(game.getWindow().getDecorView(), "event-log.png");
        // seen() needs the view inside its global visible rect, so the log's page must be on
        // screen and the thread's page off it.
        assertTrue("the event log's tab shows it", onMain(() -> seen(friends(game, EventLogFragment.class).getView())
                && !seen(findText(game.getWindow().getDecorView(), "Friend: Hi!"))));
        StandIn.press(awaitText(game.getWindow().getDecorView(), game.getString(R.string.Messages)));
        await(() -> false, 1000);
        StandIn.screenshot(game.getWindow().getDecorView(), "message-center.png");
        assertTrue("the thread again", onMain(() -> seen(findText(game.getWindow().getDecorView(), "Friend: Hi!"))));

        onMain(() ->
        {
            StandIn.assertPressable(findText(game.getWindow().getDecorView(), "Friend: Hi!"));
            return findText(game.getWindow().getDecorView(), "Friend: Hi!").performLongClick();
        });
        // The long click opens a popup window, and its Delete view is the Remove entry.
        final View remove = onMain(() -> shadowOf(game.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.Delete));
        assertTrue("Remove offered", onMain(() -> remove.isShown() && game.getString(R.string.Remove).contentEquals(((TextView)remove).getText())));
        StandIn.press(remove);
        assertTrue("the message removed, the other kept", await(() -> !shownText(game, "Friend: Hi!") && shownText(game, "Friend: Want to play?"), 20000));

        post(chat, "See you at the table");
        assertTrue("the posted message shown in the reloaded thread, the removed one not", await(() -> shownText(game, "Friend: See you at the table")
                && !shownText(game, "Friend: Hi!"), 20000));

        onMain(() ->
        {
            StandIn.assertPressable(threads.getChildAt(0));
            // Calls the list's long-click listener directly for the first row at position 0, after
            // checking the row can be pressed.
            return threads.getOnItemLongClickListener().onItemLongClick(threads, threads.getChildAt(0), 0, 1);
        });
        StandIn.press(shadowOf(game.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.Delete));
        assertTrue("no thread left", await(() -> shownText(game, game.getString(R.string.no_conversations_message))
                && !shownText(game, "Friend: Want to play?"), 20000));

        StandIn.screenshot(game.getWindow().getDecorView(), "message-center-empty.png");
        StandIn.press(game.findViewById(R.id.NewThreadButton));
        // The picker must be taken right after the press, as the latest dialog.
        final Dialog picker = onMain(() -> ShadowDialog.getLatestDialog());
        assertTrue("Demo offered", await(() -> findText(picker.getWindow().getDecorView(), "Demo") != null, 20000));
        StandIn.press(awaitText(picker.getWindow().getDecorView(), "Demo"));
        // Posts through the same chat view the first thread used.
        post(chat, "One more hand?");
        assertTrue("the first message shown in the new thread", await(() -> shownText(game, "Friend: One more hand?"), 20000));

        // left with the header's back button and opened again from the menu: the threads, the thread and its input
        StandIn.press(awaitText(game.getWindow().getDecorView(), "Back"));
        assertTrue("the main menu", await(() -> game.findViewById(R.id.MessengerButtonContainer).isShown() && !shownText(game, "Friend: One more hand?"), 10000));
        StandIn.press(game.findViewById(R.id.MessengerButtonContainer));
        assertTrue("the thread with Demo again", await(() -> shownText(game, "Demo") && shownText(game, "Friend: One more hand?") && input(game.getWindow().getDecorView()) != null, 20000));
        StandIn.screenshot(game.getWindow().getDecorView(), "message-center-again.png");
    }

    // Job 14: the demo account's friends with their chips, a player found by name and added (a robot accepts at
    // once), a friend removed from her profile card
    @Test
    public void demoSeesItsFriendsFindsAndAddsAPlayerAndRemovesAFriend() throws Exception
    {
        final BaseGameActivity game = signInAsDemo();
        StandIn.press(game.findViewById(R.id.FriendsButton));
        assertTrue("the friends list", await(() -> friends(game, FriendsFragment.class) != null
                && rowShows(friends(game, FriendsFragment.class), "Friend", "$20K") && rowShows(friends(game, FriendsFragment.class), "Alice", "$1M"), 20000));

        StandIn.press(awaitText(game.getWindow().getDecorView(), game.getString(R.string.Players)));
        await(() -> false, 1000);
        final Fragment search = friends(game, SearchFragment.class);
        final ViewGroup bar = onMain(() -> (ViewGroup)((ViewGroup)((ViewGroup)search.getView()).getChildAt(0)).getChildAt(0));
        onMain(() ->
        {
            ((EditText)bar.getChildAt(0)).setText("Oscar");
            return null;
        });
        StandIn.press(bar.getChildAt(1));
        assertTrue("Oscar found", await(() -> rowShows(search, "Oscar", "$1M"), 20000));
        StandIn.press(awaitText(list(search.getView()), "Oscar"));
        StandIn.press(friendButton(search));
        assertTrue("Oscar now a friend", await(() -> rowShows(friends(game, FriendsFragment.class), "Oscar", "$1M"), 20000));
        // await is false only if the count stays at 1 + 3 = 4 for the whole 3 s. A second Oscar
        // row would make it 5 and fail the test.
        assertFalse("three friends, Oscar once", await(() -> ((AdapterView<?>)list(friends(game, FriendsFragment.class).getView())).getAdapter().getCount() != 1 + 3, 3000));

        // Taken before the tab switch and kept, because the profile card opens inside this
        // fragment's view.
        final Fragment friendsTab = friends(game, FriendsFragment.class);
        StandIn.press(awaitText(game.getWindow().getDecorView(), game.getString(R.string.Friends)));
        await(() -> false, 1000);
        StandIn.press(awaitText(list(friendsTab.getView()), "Alice"));
        assertTrue("Alice's profile card", await(() -> "Alice".contentEquals(((TextView)friendsTab.getView().findViewById(R.id.PlayerNickname)).getText()), 10000));
        StandIn.press(friendButton(friendsTab));
        assertTrue("Alice removed", await(() -> !rowShows(friends(game, FriendsFragment.class), "Alice", "$1M")
                && rowShows(friends(game, FriendsFragment.class), "Friend", "$20K"), 20000));
    }

    // Job 14: a friend's card's chips button asks what to send; its message button opens the thread with him, also
    // when the message center was opened and left before
    @Test
    public void demoOpensItsThreadWithFriendFromHisCard() throws Exception
    {
        final BaseGameActivity game = signInAsDemo();
        StandIn.press(game.findViewById(R.id.MessengerButtonContainer));
        assertTrue("the message center", await(() -> shownText(game, "Friend: Hi!"), 20000));
        // Leaves the message center before the friends page, so the card's message button is tried
        // after the center was opened once.
        onMain(() -> { game.onBackPressed(); return null; });
        assertTrue("the main menu", await(() -> game.findViewById(R.id.FriendsButton).isShown() && !shownText(game, "Friend: Hi!"), 10000));
        StandIn.press(game.findViewById(R.id.FriendsButton));
        assertTrue("the friends list", await(() -> friends(game, FriendsFragment.class) != null
                && findText(list(friends(game, FriendsFragment.class).getView()), "Friend") != null, 20000));
        final Fragment friendsTab = friends(game, FriendsFragment.class);
        StandIn.press(awaitText(list(friendsTab.getView()), "Friend"));
        assertTrue("Friend's card with its message button", await(() -> cardButton(friendsTab, 2).isShown(), 10000));
        StandIn.screenshot(game.getWindow().getDecorView(), "friend-card.png");
        // Kept so that a new dialog can be told apart from one left from earlier.
        final Dialog before = onMain(() -> ShadowDialog.getLatestDialog());
        StandIn.press(cardButton(friendsTab, 0));
        assertTrue("the chips to send asked", await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing(), 10000));
        // Dismissed so that the dialog does not cover the message button pressed next.
        onMain(() -> { ShadowDialog.getLatestDialog().dismiss(); return null; });
        StandIn.press(cardButton(friendsTab, 2));
        assertTrue("the thread with Friend", await(() -> shownText(game, "Friend: Hi!") && shownText(game, "Friend: Want to play?") && input(game.getWindow().getDecorView()) != null, 20000));
        StandIn.screenshot(game.getWindow().getDecorView(), "message-center-from-card.png");
    }

    // Job 14: a friend request that waited is asked at the log-in; one from a connected player is accepted, and both
    // are friends
    @Test
    public void demoAcceptsAConnectedPlayersFriendRequest() throws Exception
    {
        final BaseGameActivity game = signInAsDemo();
        try (Socket bob = new Socket(System.getProperty("standin.host", "127.0.0.1"), StandIn.server().getGamePort()))
        {
            // Without a timeout, readLine below would block forever if no acceptance came. With
            // it, readLine throws and the test fails.
            bob.setSoTimeout(20000);
            final Writer out = new OutputStreamWriter(bob.getOutputStream(), StandardCharsets.UTF_8);
            out.write("LOGINGUEST -nBob -x1\nADDBUDDY -u1001 -x2\n");
            out.flush();
            assertTrue("Bob's request asked", await(() -> StandIn.asked("Bob") != null, 20000));
            StandIn.press(StandIn.asked("Bob").getButton(AlertDialog.BUTTON_POSITIVE));
            final BufferedReader in = new BufferedReader(new InputStreamReader(bob.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // Skips the server's other lines until Demo's acceptance. At end of stream readLine
            // gives null, and the contains call throws.
            while (!((line = in.readLine()).contains("ACCEPTEDASBUDDY") && line.contains("Demo")))
            {
            }
            StandIn.press(game.findViewById(R.id.FriendsButton));
            assertTrue("Bob among Demo's friends", await(() -> rowShows(friends(game, FriendsFragment.class), "Bob", "$11K"), 20000));
        }
    }

    // Job 14: a friend who comes online is shown in a popup; he is invited to the table the demo account plays at
    @Test
    public void demoSeesAFriendComeOnlineAndInvitesHimToItsTable() throws Exception
    {
        final BaseGameActivity game = signInAsDemo();
        try (Socket friend = new Socket(System.getProperty("standin.host", "127.0.0.1"), StandIn.server().getGamePort()))
        {
            final Writer out = new OutputStreamWriter(friend.getOutputStream(), StandardCharsets.UTF_8);
            out.write("LOGIN -ufriend%40example.com -psecret -x1\n");
            out.flush();
            assertTrue("the popup of Friend online", await(() -> findText(game.getOverlay().getContentView(), "Friend") != null, 20000));

            assertTrue("main menu", await(() -> game.findViewById(R.id.PlayNowButton).isShown(), 20000));
            StandIn.press(game.findViewById(R.id.PlayNowButton));
            assertTrue("at a table", await(() -> game.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof GameDeskFragment, 20000));
            // Robolectric's shadow activity clicks the menu item as if it had been chosen.
            onMain(() -> shadowOf(game).clickMenuItem(R.id.invite_friends));
            final Dialog invite = onMain(() -> ShadowDialog.getLatestDialog());
            // The instanceof check comes first, so the wait runs only on the expected dialog type.
            assertTrue("the invitation dialog lists Friend", invite instanceof InviteToGameDialog
                    && await(() -> findText(invite.getWindow().getDecorView(), "Friend") != null, 20000));
            StandIn.press(awaitText(invite.getWindow().getDecorView(), "Friend"));
            assertTrue("Friend invited", await(() -> findText(invite.getWindow().getDecorView(), game.getString(R.string.Invited)) != null, 20000));
        }
    }

    // the fragment of the friends page's tab of that class, among the activity's fragments
    private static Fragment friends(final BaseGameActivity game, final Class<?> type) throws Exception
    {
        // Reads the support FragmentManager's private mActive field as a List. If it is held
        // otherwise, this throws, and every caller fails.
        final java.lang.reflect.Field active = game.getSupportFragmentManager().getClass().getDeclaredField("mActive");
        active.setAccessible(true);
        for (final Object f : (java.util.List<?>)active.get(game.getSupportFragmentManager()))
        {
            // Entries may be null and never match. Only a fragment with a view counts, and the
            // first match is returned. Callers poll while null is returned.
            if (type.isInstance(f) && ((Fragment)f).getView() != null)
            {
                return (Fragment)f;
            }
        }
        return null;
    }

    // a row of the tab's list, scrolled to as a player would, shows the player's nick and chips
    private static boolean rowShows(final Fragment tab, final String nick, final String chips)
    {
        // Null-safe, so await can poll before the tab or its view exists.
        final View name = tab == null || tab.getView() == null ? null : findText(scrolledTo(list(tab.getView()), nick), nick);
        // The chips must sit in the same parent row as the nick.
        return name != null && findText((View)name.getParent(), chips) != null;
    }

    // the list, scrolled to the player's row where it has one
    private static View scrolledTo(final View v, final String nick)
    {
        final AdapterView<?> list = (AdapterView<?>)v;
        for (int i = 0; i < list.getCount(); i++)
        {
            // Only PlayerProperties items are compared. With duplicate nicks, the last matching
            // row is selected.
            if (list.getItemAtPosition(i) instanceof PlayerProperties && nick.equals(((PlayerProperties)list.getItemAtPosition(i)).getNick()))
            {
                // Scrolls the row into the list, so it is laid out and passes findText's width
                // check.
                list.setSelection(i);
            }
        }
        return list;
    }

    private static View list(final View v)
    {
        return StandIn.find(v, view -> view instanceof AdapterView);
    }

    // the profile card's add or remove friend button
    private static View friendButton(final Fragment tab)
    {
        return cardButton(tab, 1);
    }

    // a button of the profile card's row: 1 adds or removes the friend, 2 opens the thread with him
    private static View cardButton(final Fragment tab, final int index)
    {
        // The card's button row is the sibling right after the parent of the player image.
        final View info = (View)tab.getView().findViewById(R.id.PlayerImage).getParent();
        final ViewGroup card = (ViewGroup)info.getParent();
        // Index 0 is the chips button, 1 adds or removes the friend, and 2 opens the thread.
        return ((ViewGroup)card.getChildAt(card.indexOfChild(info) + 1)).getChildAt(index);
    }

    // the view lies on the screen, not scrolled out of its pager
    private static boolean seen(final View v)
    {
        // getGlobalVisibleRect returns false for a view clipped entirely, such as a pager page off
        // screen.
        return v != null && v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    private static boolean shownText(final BaseGameActivity game, final String text)
    {
        return findText(game.getWindow().getDecorView(), text) != null;
    }

    private static BaseGameActivity signInAsDemo() throws Exception
    {
        final BaseGameActivity game = signIn("demo@example.com", "Demo");
        StandIn.ignoreRequest(game, "Oscar");
        return game;
    }

    // signs out of the guest account the program starts with and signs in with the account through the login form
    private static BaseGameActivity signIn(final String email, final String nick) throws Exception
    {
        final BaseGameActivity game = StandIn.signIn(email);
        // Both the nick and Sign out must show, so the login form is gone and the account is the
        // given one.
        assertTrue("signed in", await(() -> shownText(game, nick) && shownText(game, "Sign out"), 20000));
        return game;
    }

    // types the text into the open thread's field and presses its send button
    private static void post(final ViewGroup chat, final String text) throws Exception
    {
        final ViewGroup input = (ViewGroup)chat.getChildAt(1);
        onMain(() ->
        {
            ((EditText)input.getChildAt(0)).setText(text);
            return null;
        });
        StandIn.press(input.getChildAt(1));
    }

    // the open thread's input field, shown with a width
    private static View input(final View v)
    {
        // The width check skips input fields that are attached but not laid out.
        return StandIn.find(v, view -> view instanceof EmojiEditText && view.isShown() && view.getWidth() > 0);
    }

    // a shown text, laid out with a width
    // the shown text view, once it is laid out
    private static View awaitText(final View v, final String text) throws Exception
    {
        // A lambda can capture only effectively final locals, so the predicate stores its match in
        // this one-slot array.
        final View[] found = new View[1];
        assertTrue(text + " shown", await(() -> (found[0] = findText(v, text)) != null, 10000));
        return found[0];
    }

    private static View findText(final View v, final String text)
    {
        // EditText extends TextView and is excluded, so text typed into a field never counts as
        // shown. Views with no width are not laid out yet.
        return StandIn.find(v, view -> view instanceof TextView && !(view instanceof EditText) && view.isShown() && view.getWidth() > 0
                && text.contentEquals(((TextView)view).getText()));
    }
}
