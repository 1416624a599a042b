/*
 * Drives the poker table through Robolectric as a guest: each test starts the game activity, opens
 * a table from Play Now with openTable, and then waits with await for what the server's moves put
 * on screen. Views are pressed through StandIn.press or hand-built MotionEvents run on the main
 * thread by onMain, and private view state is read by reflection through field. Seat helpers scan
 * seat indexes 0 to 9 of the desk's cardManager, and chat helpers read the message list behind the
 * chat log's ListView. Rival opens its own socket to the game port so a second player can act at
 * the same table by line commands.
 */
package com.lannetia.pokerist.game;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.StandIn;
import com.lannetia.pokeristPitaya.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.CoinFormat;
import unnamed.ImageDialog;
import unnamed.PlayerInfoHolder;
import unnamed.RateDialog;
import unnamed.ScreenshotDialog;

import static com.lannetia.pokerist.StandIn.await;
import static com.lannetia.pokerist.StandIn.onMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Jobs 6, 7, 21 and 23: the table, from the main menu's Play Now as a player gets there, on the stand-in
// server's desk with its robots; every move is the program's own command and what the screen then shows.
@RunWith(RobolectricTestRunner.class)
public class GameDeskTest
{
    // Job 6: observe, sit with a buy-in, blinds, raise, bet, check or call to the end of the hand, the win, leave.
    @Test
    public void playsAWholeHandFromSittingDownToTheWin() throws Exception
    {
        final BaseGameActivity game = StandIn.startAsGuest();
        final GameDeskFragment desk = openTable(game);
        // The robots must be seated first, because freeSeat returns a seat only once at least two
        // players sit.
        assertTrue("the robots shown at the observed table", await(() -> seated(desk) >= 2, 10000));

        // The seat view is kept so later checks read what its name label shows.
        final PlayerSeatView mine = sitDown(desk);
        // The seat's player is set only once the sit is confirmed; the nick check tells this guest
        // apart from a robot taking the same seat.
        assertTrue("seated with the buy-in", await(() -> mine.player != null && "Guest".equals(mine.player.getNick()), 10000));
        final String bigBlind = desk.getString(R.string.Big_blind);
        // The blinds appear only when a hand starts, hence the longer wait.
        assertTrue("the blinds shown", await(() -> anySeatSays(desk, bigBlind), 20000));

        // Flipper child 1 is the panel page shown at this player's turn; every test here takes it
        // to mean "my turn".
        assertTrue("my turn", await(() -> desk.panel.getFlipper().getDisplayedChild() == 1, 25000));
        // a drag from the raise button up the raise bar and back: the most at the top, the least at the bottom,
        // the amount taken where the finger is lifted
        final View raiseButton = onMain(() -> desk.getView().findViewById(R.id.raise_button));
        assertTrue("the raise button shown", onMain(() -> raiseButton.isShown()));
        // The finger's y, in the raise button's coordinates, that reaches past the top of the
        // slider: 5 minus the touch offset minus the slider's height. With an offset of 40 and a
        // slider 300 high, top is 5 - 40 - 300 = -335, well above the button.
        final float top = 5 - RaiseBarPanel.touchOffset - onMain(() -> desk.betPanel.getSlider().getHeight());
        // The down event must land on the raise button; the moves after it go to the same view
        // wherever the finger is, as in a real drag.
        onMain(() -> touch(raiseButton, MotionEvent.ACTION_DOWN, 5));
        onMain(() -> touch(raiseButton, MotionEvent.ACTION_MOVE, top));
        assertEquals("the most at the top", desk.getString(R.string.All_In), onMain(() -> String.valueOf(desk.betPanel.getValue().getText())));
        // Back at y 5, the starting point, the bar must show its least amount.
        onMain(() -> touch(raiseButton, MotionEvent.ACTION_MOVE, 5));
        // The expected text runs the minimum through the same CoinFormat call with the same second
        // argument, so both sides are formatted alike.
        assertEquals("the least at the bottom", onMain(() -> String.valueOf(CoinFormat.formatMoneyOrShort(desk.betPanel.minAmount, 10000000L))),
                onMain(() -> String.valueOf(desk.betPanel.getValue().getText())));
        onMain(() -> touch(raiseButton, MotionEvent.ACTION_UP, 5));
        final String raise = desk.getString(R.string.Raise);
        // After a move the seat's name label shows the action word, so it is compared with the
        // Raise string.
        assertTrue("my raise shown on my seat", await(() -> raise.contentEquals(seatText(mine)), 10000));

        // Nicks and the win pattern are built once, while all players sit; players who leave later
        // still match.
        final String nicks = onMain(() -> nicks(desk));
        final String winner = onMain(() -> winnerLines(desk, nicks));
        // Only chat lines from this index on are searched, so a win line from an earlier hand
        // cannot end the loop.
        final int before = onMain(() -> chat(desk).size());
        boolean potShown = false;
        boolean betDone = false;
        final String bet = desk.getString(R.string.Bet);
        // Each pass waits half a second for a win line; without one it plays one more turn.
        while (!await(() -> wonSince(desk, before, winner) != null, 500))
        {
            // The robots may take up to 25 seconds between turns; either this player's panel
            // returns or a win line appears.
            assertTrue("the hand goes on", await(() -> desk.panel.getFlipper().getDisplayedChild() == 1 || wonSince(desk, before, winner) != null, 25000));
            potShown |= onMain(() -> ((TextView)desk.getView().findViewById(R.id.desk_amount)).getText().length() > 0);
            // betStep 1 is taken as a street with no bet yet, where the raise button bets; betDone
            // limits this to one bet per hand.
            if (!betDone && onMain(() -> desk.panel.getFlipper().getDisplayedChild() == 1 && desk.betPanel.betStep == 1))
            {
                onMain(() -> StandIn.screenshot(game.getWindow().getDecorView(), "t14-hand.png"));
                // the first street without a bet: the raise button bets
                onMain(() -> tap(desk.getView().findViewById(R.id.raise_button)));
                assertTrue("my bet shown on my seat", await(() -> bet.contentEquals(seatText(mine)), 10000));
                betDone = true;
            }
            onMain(() ->
            {
                if (desk.panel.getFlipper().getDisplayedChild() == 1)
                {
                    // Button B is pressed when enabled, otherwise button C; the lambda returns
                    // null because onMain needs a result.
                    StandIn.press(desk.panel.getBtnB().isEnabled() ? desk.panel.getBtnB() : desk.panel.getBtnC());
                }
                return null;
            });
        }
        final String won = onMain(() -> wonSince(desk, before, winner));
        // The lookaheads require one of the seated nicks and a dollar sign followed by a digit
        // anywhere in the line; the line must end in ": " and a word for the hand, or in the
        // unknown-cards text. A line holding a nick, "$40" and ending ": Pair" passes.
        assertTrue("the win told with the winner, the amount and the hand: " + won, won.matches("(?=.*(" + nicks + "))(?=.*\\$\\d).*(: \\S+|"
                + Pattern.quote(desk.getString(R.string.Unknown_cards)) + ")"));
        assertTrue("a bet made", betDone);
        assertTrue("the pot shown", potShown);
        // await must stay false for all three seconds; a single moment where a seat shows its
        // whole buy-in as a bet fails the test.
        assertFalse("the won chips go to the winner's stack, not beside it as a bet", await(() -> stackShownAsBet(desk), 3000));

        StandIn.press(desk.getView().findViewById(R.id.ToLobbyButton));
        final Dialog confirm = onMain(() -> ShadowDialog.getLatestDialog());
        // The leave confirmation may not appear, so its positive button is pressed only when a
        // ConfirmDialog is showing.
        if (confirm instanceof ConfirmDialog && onMain(() -> confirm.isShowing()))
        {
            StandIn.press(((AlertDialog)confirm).getButton(AlertDialog.BUTTON_POSITIVE));
        }
        // desk(game) is null once the table fragment is no longer on top of the content area.
        assertTrue("back at the main menu", await(() -> desk(game) == null && game.findViewById(R.id.PlayNowButton).isShown(), 10000));
    }

    // Job 6: fold, sit out and come back, stand up from the table's menu.
    @Test
    public void foldsSitsOutReturnsAndStandsUp() throws Exception
    {
        final BaseGameActivity game = StandIn.startAsGuest();
        final GameDeskFragment desk = openTable(game);
        final PlayerSeatView mine = sitDown(desk);
        // Sitting down mid-hand means waiting for the next hand, hence 30 seconds.
        assertTrue("my turn", await(() -> desk.panel.getFlipper().getDisplayedChild() == 1, 30000));
        StandIn.press(desk.panel.getBtnA());
        // The expected text comes from the desk's own formatCombination for FOLD, so it matches
        // whatever the seat shows for a fold.
        final String fold = onMain(() -> String.valueOf(desk.formatCombination(unnamed.BetAction.FOLD)));
        assertTrue("my fold shown", await(() -> fold.contentEquals(seatText(mine)), 10000));

        // One menu item toggles between sitting out and resuming, so it is clicked twice;
        // menuTitle rebuilds the menu each time to read the current title.
        onMain(() -> shadowOf(game).clickMenuItem(R.id.sit_out));
        final String resume = desk.getString(R.string.Resume);
        assertTrue("sitting out, the menu offers to resume", await(() -> resume.contentEquals(menuTitle(game, R.id.sit_out)), 10000));
        onMain(() -> shadowOf(game).clickMenuItem(R.id.sit_out));
        final String waitNext = desk.getString(R.string.Please_wait_for_next_hand);
        assertTrue("back in the game", await(() -> desk.getString(R.string.Sit_out).contentEquals(menuTitle(game, R.id.sit_out))
                && waitNext.contentEquals(desk.panel.getTitleText().getText()), 10000));

        onMain(() -> shadowOf(game).clickMenuItem(R.id.standup));
        // Standing up clears the seat's player but keeps the same desk fragment on top, the robots
        // still seated.
        assertTrue("stood up, still watching", await(() -> mine.player == null && desk(game) == desk && seated(desk) >= 2, 10000));
    }

    // Job 19: leaving a table with more chips than he came with, another player having sent him chips there,
    // a player of more than five days is asked to rate the game
    @Test
    public void leavingRicherAsksToRateTheGame() throws Exception
    {
        final BaseGameActivity game = StandIn.startAsGuest();
        // installTime six days back makes the player older than five days; commit writes it at
        // once, before the table opens.
        game.getSharedPreferences("RateDialog", Context.MODE_PRIVATE).edit()
                .putLong("installTime", System.currentTimeMillis() - 6 * DateUtils.DAY_IN_MILLIS).commit();
        final GameDeskFragment desk = openTable(game);
        // The rival's connection is closed right after the transfer; send has already waited for
        // the server's answer.
        try (Rival rival = new Rival())
        {
            // -u takes the guest's player id and -m the amount.
            rival.send("TRANSFER -u" + ((GameApplication)game.getApplication()).getPlayer().getId() + " -m3000");
        }
        // The desk's own player model must show the new total before leaving, or no rating would
        // be asked.
        assertTrue("the chips received", await(() -> desk.player.getTotalAmount() == 14000L, 10000));
        final View leave = onMain(() -> desk.getView().findViewById(R.id.ToLobbyButton));
        StandIn.press(leave);
        assertTrue("asked to rate", await(() -> ShadowDialog.getLatestDialog() instanceof RateDialog && ShadowDialog.getLatestDialog().isShowing(), 10000));
        StandIn.screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "t18-rate.png");
    }

    // Job 7: the table chat, and a player's chat blocked from the chat block dialog.
    @Test
    public void chatsAndBlocksAPlayersChat() throws Exception
    {
        final BaseGameActivity game = StandIn.startAsGuest();
        final GameDeskFragment desk = openTable(game);
        // A one-element array lets the lambda keep the seat it found for use after await returns.
        final PlayerSeatView[] free = new PlayerSeatView[1];
        assertTrue("a free seat", await(() -> (free[0] = freeSeat(desk)) != null, 10000));
        try (Rival rival = new Rival())
        {
            // Seat numbers sent to the server start at 1 while seat indexes start at 0, hence the
            // +1; -m is the rival's buy-in.
            rival.send("JOIN -d" + desk.deskModel.getTableId() + " -p" + (onMain(() -> free[0].getSeatIndex()) + 1) + " -m1000");
            assertTrue("the rival seated", await(() -> free[0].player != null && "Rival".equals(free[0].player.getNick()), 10000));
            rival.send("CHATADD -d" + desk.deskModel.getTableId() + " -mhello");
            // Chat lines read as "nick: text".
            assertTrue("the rival's chat shown", await(() -> chat(desk).toString().contains("Rival: hello"), 10000));

            say(desk, "hi all");
            assertTrue("my chat shown", await(() -> chat(desk).toString().contains("Guest: hi all"), 10000));

            StandIn.press(desk.getView().findViewById(R.id.ChatBlockButton));
            // playerPanel is the block dialog and is checked at once, with no wait.
            assertTrue("the block dialog shown", onMain(() -> desk.playerPanel.isShowing()));
            final View blockList = desk.playerPanel.getWindow().getDecorView();
            assertTrue("the rival's name in the block list", await(() -> StandIn.shownText(blockList, "Rival") != null, 10000));
            StandIn.screenshot(blockList, "chat-block.png");
            // Pressing the rival's name in the list blocks that player's chat.
            StandIn.press(onMain(() -> StandIn.shownText(blockList, "Rival")));
            // the block list left with Back, as a player does before chatting again
            onMain(() -> { desk.playerPanel.onBackPressed(); return null; });
            // The blocked line is sent before this player's own, so by the time "after" shows, the
            // blocked line has had its chance to appear.
            rival.send("CHATADD -d" + desk.deskModel.getTableId() + " -mblocked");
            say(desk, "after");
            assertTrue("my later chat shown", await(() -> chat(desk).toString().contains("Guest: after"), 10000));
            assertTrue("the blocked player's chat not shown", !onMain(() -> chat(desk).toString().contains("Rival: blocked")));
            // The rival leaves the desk before its socket is closed at the end of the block.
            rival.send("LEAVEDESK -d" + desk.deskModel.getTableId());
        }
    }

    // Job 21: the screenshot button shows the captured table, keeps it in the pictures, then shows the photo.
    @Test
    public void takesAScreenshotOfTheTable() throws Exception
    {
        final BaseGameActivity game = StandIn.startAsGuest();
        final GameDeskFragment desk = openTable(game);
        final View button = onMain(() -> desk.getView().findViewById(R.id.ScreenshotButton));
        StandIn.press(button);
        final Dialog flash = onMain(() -> ShadowDialog.getLatestDialog());
        // The button must be disabled while the capture dialog shows.
        assertTrue("the capture shown", flash instanceof ScreenshotDialog && onMain(() -> flash.isShowing() && !button.isEnabled()));
        // the capture is kept a second later: the program's main clock only moves when told
        onMain(() -> { ShadowSystemClock.advanceBy(Duration.ofMillis(1500)); return null; });
        assertTrue("the photo shown once saved", await(() -> button.isEnabled() && !flash.isShowing()
                && ShadowDialog.getLatestDialog() instanceof ImageDialog && ShadowDialog.getLatestDialog().isShowing(), 10000));
        // An insert recorded by the content resolver shows the picture was stored.
        assertTrue("kept in the pictures", onMain(() -> shadowOf(game.getContentResolver()).getInsertStatements().size() > 0));
    }

    // Job 23: at the player's turn the table listens, and the spoken move is played.
    @Test
    public void playsTheSpokenMove() throws Exception
    {
        final BaseGameActivity game = StandIn.startAsGuest();
        // A ResolveInfo registered for the RecognitionService interface makes the package manager
        // report a speech recognizer, so the table can create one.
        final ResolveInfo recognizer = new ResolveInfo();
        recognizer.serviceInfo = new ServiceInfo();
        recognizer.serviceInfo.packageName = "com.example.speech";
        recognizer.serviceInfo.name = "Recognizer";
        onMain(() -> { shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), recognizer); return null; });
        final GameDeskFragment desk = openTable(game);
        final PlayerSeatView mine = sitDown(desk);
        // A non-null latest recognizer shows the table started listening at this turn.
        assertTrue("listening at my turn", await(() -> desk.panel.getFlipper().getDisplayedChild() == 1
                && ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null, 30000));
        final Bundle heard = new Bundle();
        // The best guess comes first: "raise please" holds the word among others, with "call" as a
        // second choice, and the seat must then show Raise.
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList("raise please", "call")));
        onMain(() -> { shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard); return null; });
        final String raise = desk.getString(R.string.Raise);
        assertTrue("the spoken raise played", await(() -> raise.contentEquals(seatText(mine)), 10000));

        // First the turn must end, then the next begin, so the second result goes to a new turn.
        assertTrue("listening at my next turn", await(() -> desk.panel.getFlipper().getDisplayedChild() != 1, 10000)
                && await(() -> desk.panel.getFlipper().getDisplayedChild() == 1, 30000));
        // The same Bundle is reused with its result list replaced.
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList("check", "call")));
        onMain(() -> { shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard); return null; });
        final String check = desk.getString(R.string.Check);
        final String call = desk.getString(R.string.Call);
        // The seat may show either word.
        assertTrue("the spoken move played", await(() -> check.contentEquals(seatText(mine)) || call.contentEquals(seatText(mine)), 10000));
    }

    // types a line in the table's chat dialog and sends it
    private static void say(final GameDeskFragment desk, final String text) throws Exception
    {
        // Opens the chat dialog, sets the input text on the main thread, then presses send.
        StandIn.press(desk.getView().findViewById(R.id.ChatButton));
        assertTrue("the chat dialog shown", onMain(() -> desk.chatLog.isShowing()));
        onMain(() -> {
            ((TextView)desk.chatLog.findViewById(R.id.input)).setText(text);
            return null;
        });
        StandIn.press(desk.chatLog.findViewById(R.id.send));
    }

    // a second player at the table, on his own connection to the stand-in server
    static final class Rival implements AutoCloseable
    {
        /**
         * Socket and streams belong to this rival only and are closed with the socket.
         */
        private final Socket socket;
        private final BufferedReader in;
        private final Writer out;
        /**
         * Counts commands; each one carries its number with -x so its answer can be picked out.
         */
        private int id;

        Rival() throws Exception
        {
            // The host comes from the standin.host system property, loopback by default; the port
            // from the server object.
            socket = new Socket(System.getProperty("standin.host", "127.0.0.1"), StandIn.server().getGamePort());
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            // Logs in as a guest named Rival before any other command is sent.
            send("LOGINGUEST -nRival");
        }

        // sends a command and reads until its answer
        void send(final String command) throws IOException
        {
            // Pre-increment makes the first command's number 1.
            final String marker = "ID=\"" + ++id + "\"";
            out.write(command + " -x" + id + "\n");
            out.flush();
            String line;
            // Reads and drops every line, including pushed events, until a "<R CODE" line carrying
            // this command's ID; end of stream also stops it without an error.
            while ((line = in.readLine()) != null && !(line.startsWith("<R CODE") && line.contains(marker)))
            {
            }
        }

        @Override
        public void close() throws IOException
        {
            socket.close();
        }
    }

    /**
     * Waits for Play Now on the main menu, presses it and waits until a visible desk fragment is
     * on top, which it returns.
     */
    static GameDeskFragment openTable(final BaseGameActivity game) throws Exception
    {
        assertTrue("main menu", await(() -> game.findViewById(R.id.PlayNowButton) != null && game.findViewById(R.id.PlayNowButton).isShown(), 20000));
        StandIn.press(game.findViewById(R.id.PlayNowButton));
        assertTrue("table shown", await(() -> desk(game) != null && desk(game).isVisible(), 20000));
        return desk(game);
    }

    // clicks the first free seat and takes the buy-in the dialog offers
    static PlayerSeatView sitDown(final GameDeskFragment desk) throws Exception
    {
        final PlayerSeatView[] seat = new PlayerSeatView[1];
        assertTrue("a free seat", await(() -> (seat[0] = freeSeat(desk)) != null, 10000));
        // freeSitImage is private in PlayerSeatView, so it is read through field.
        StandIn.press((View)field(seat[0], "freeSitImage"));
        final Dialog buyIn = onMain(() -> ShadowDialog.getLatestDialog());
        // The buy-in dialog must be the latest one shown; its positive button takes the amount it
        // offers.
        assertTrue("buy-in offered", buyIn instanceof BuyInDialog && onMain(() -> buyIn.isShowing()));
        StandIn.press(buyIn.findViewById(R.id.PositiveButton));
        return seat[0];
    }

    /**
     * Returns the first seat view at indexes 0 to 9 with no player, but null until at least two
     * players sit, so callers waiting on it also wait for the robots.
     */
    static PlayerSeatView freeSeat(final GameDeskFragment desk)
    {
        for (int i = 0; i < 10; i++)
        {
            final PlayerSeatView v = desk.cardManager.getSeat(i);
            if (v != null && v.player == null && seated(desk) >= 2)
            {
                return v;
            }
        }
        return null;
    }

    /**
     * Counts seats with a player; missing seat views count as empty.
     */
    static int seated(final GameDeskFragment desk)
    {
        int n = 0;
        for (int i = 0; i < 10; i++)
        {
            final PlayerSeatView v = desk.cardManager.getSeat(i);
            n += v != null && v.player != null ? 1 : 0;
        }
        return n;
    }

    /**
     * True when any seat's name label shows exactly this text.
     */
    private static boolean anySeatSays(final GameDeskFragment desk, final String text) throws Exception
    {
        for (int i = 0; i < 10; i++)
        {
            final PlayerSeatView v = desk.cardManager.getSeat(i);
            if (v != null && text.contentEquals(seatText(v)))
            {
                return true;
            }
        }
        return false;
    }

    // whether a seat shows all the chips it holds as its bet
    private static boolean stackShownAsBet(final GameDeskFragment desk) throws Exception
    {
        for (int i = 0; i < 10; i++)
        {
            final PlayerSeatView v = desk.cardManager.getSeat(i);
            // countdownText on the seat's animator is read by reflection as the label beside the
            // seat.
            final TextView bet = v == null ? null : (TextView)field(v.seatAnimator, "countdownText");
            // A match means the label shows exactly the player's buy-in as money, while the seat
            // is occupied and the label visible.
            if (v != null && v.player != null && bet.isShown() && CoinFormat.formatMoney(v.player.getBuyIn()).toString().contentEquals(bet.getText()))
            {
                return true;
            }
        }
        return false;
    }

    // a pattern of the nicks of the players at the table
    private static String nicks(final GameDeskFragment desk)
    {
        final StringBuilder nicks = new StringBuilder();
        for (int i = 0; i < 10; i++)
        {
            final PlayerSeatView v = desk.cardManager.getSeat(i);
            if (v != null && v.player != null)
            {
                // Each nick is quoted and joined with "|", so nicks with regex characters match
                // literally; the pattern is empty when no one sits.
                nicks.append(nicks.length() == 0 ? "" : "|").append(Pattern.quote(v.player.getNick()));
            }
        }
        return nicks.toString();
    }

    // a pattern of the chat log's line for a win of any of these players, whatever the amount and the hand
    private static String winnerLines(final GameDeskFragment desk, final String nicks)
    {
        // The markers \1 and \2 fill the message's three arguments, the whole text is quoted, then
        // each marker ends the quote, inserts a group and reopens it: \1 becomes the nick
        // alternation, \2 any text. A message "%1$s won %2$s" would become a pattern whose quoted
        // " won " sits between (nicks) and .*, wrapped in .* on both sides.
        return ".*" + Pattern.quote(desk.getString(R.string.chat_winner_message, "\1", "\2", "\2"))
                .replace("\1", "\\E(" + nicks + ")\\Q").replace("\2", "\\E.*\\Q") + ".*";
    }

    /**
     * Returns the first chat line from index line on that matches the whole pattern, or null.
     */
    private static String wonSince(final GameDeskFragment desk, final int line, final String winner)
    {
        final List<?> lines = chat(desk);
        for (int i = line; i < lines.size(); i++)
        {
            if (String.valueOf(lines.get(i)).matches(winner))
            {
                return String.valueOf(lines.get(i));
            }
        }
        return null;
    }

    static CharSequence seatText(final PlayerSeatView v) throws Exception
    {
        // seatViews is private in PlayerSeatView; its name label also shows the seat's last
        // action.
        return ((PlayerInfoHolder)field(v, "seatViews")).getNameText().getText();
    }

    // the title of a table menu item as the options menu shows it
    private static CharSequence menuTitle(final BaseGameActivity game, final int id)
    {
        // A fresh RoboMenu is filled and then prepared each call, so titles changed while
        // preparing are read as they stand now.
        final RoboMenu menu = new RoboMenu(game);
        game.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        game.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        return menu.findItem(id).getTitle();
    }

    private static List<?> chat(final GameDeskFragment desk)
    {
        // The adapter's message list is read directly, not the rows the ListView has drawn.
        return ((ChatMessageAdapter)((ListView)desk.chatLog.findViewById(R.id.scroll)).getAdapter()).messages;
    }

    private static boolean tap(final View view)
    {
        // Down at time 0 and up at 10, both at (5, 5), after checking the view can be pressed.
        StandIn.assertPressable(view);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    // a finger's touch: it starts on a pressable view and goes on with it wherever the finger moves
    private static boolean touch(final View view, final int action, final float y)
    {
        // Only the down event checks that the view can be pressed; moves and the lift follow it
        // wherever the finger goes.
        if (action == MotionEvent.ACTION_DOWN)
        {
            StandIn.assertPressable(view);
        }
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 10, action, 5, y, 0));
    }

    static GameDeskFragment desk(final BaseGameActivity game)
    {
        // Only the fragment in the content area counts; any other fragment there gives null.
        final Fragment top = game.getSupportFragmentManager().findFragmentById(android.R.id.content);
        return top instanceof GameDeskFragment ? (GameDeskFragment)top : null;
    }

    static Object field(final Object owner, final String name) throws Exception
    {
        // getDeclaredField finds only fields declared on the runtime class itself, not inherited
        // ones, and throws NoSuchFieldException otherwise.
        final Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
