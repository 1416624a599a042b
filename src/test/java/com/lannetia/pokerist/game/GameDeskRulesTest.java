package com.lannetia.pokerist.game;

import android.app.Dialog;
import android.view.View;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.StandIn;
import com.lannetia.pokeristPitaya.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import unnamed.GameProgressDialog;
import unnamed.NotEnoughChipsDialog;

import static com.lannetia.pokerist.StandIn.await;
import static com.lannetia.pokerist.StandIn.onMain;
import static com.lannetia.pokerist.game.GameDeskTest.field;
import static com.lannetia.pokerist.game.GameDeskTest.freeSeat;
import static com.lannetia.pokerist.game.GameDeskTest.openTable;
import static com.lannetia.pokerist.game.GameDeskTest.sitDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The rules and error paths under sitting down at a table: the wait after joining, a seat taken meanwhile,
// a buy-in the player can't afford.
@RunWith(RobolectricTestRunner.class)
public class GameDeskRulesTest
{
    // once seated the panel tells to wait for the next hand; no wait dialog comes over the table at the turn
    @Test
    public void aSeatedPlayerIsNotKeptBehindAWaitDialog() throws Exception
    {
        final BaseGameActivity game = StandIn.startAsGuest();
        final GameDeskFragment desk = openTable(game);
        sitDown(desk);
        // Child 1 of the panel's flipper is what these tests take as the player's turn.
        assertTrue("my turn", await(() -> desk.panel.getFlipper().getDisplayedChild() == 1, 30000));
        // The main clock moves only when told to. Advancing 1 s lets any delayed wait dialog come
        // up before the check.
        onMain(() -> { ShadowSystemClock.advanceBy(Duration.ofMillis(1000)); return null; });
        assertTrue("no wait dialog over the table", !onMain(() -> ShadowDialog.getLatestDialog() instanceof GameProgressDialog
                && ShadowDialog.getLatestDialog().isShowing()));
    }

    // another player takes the seat while the buy-in dialog is open: the server's refusal is shown
    @Test
    public void aSeatTakenMeanwhileIsRefused() throws Exception
    {
        final BaseGameActivity game = StandIn.startAsGuest();
        final GameDeskFragment desk = openTable(game);
        final PlayerSeatView[] free = new PlayerSeatView[1];
        assertTrue("a free seat", await(() -> (free[0] = freeSeat(desk)) != null, 10000));
        StandIn.press((View)field(free[0], "freeSitImage"));
        final Dialog buyIn = onMain(() -> ShadowDialog.getLatestDialog());
        try (GameDeskTest.Rival rival = new GameDeskTest.Rival())
        {
            // Seat indices start at 0 but JOIN's -p starts at 1: seat index 3 is sent as -p4.
            rival.send("JOIN -d" + desk.deskModel.getTableId() + " -p" + (onMain(() -> free[0].getSeatIndex()) + 1) + " -m1000");
            // The buy-in is confirmed only after the rival holds the seat, so the server must
            // refuse it.
            StandIn.press(buyIn.findViewById(R.id.PositiveButton));
            assertTrue("the refusal shown", await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                    && "Place is taken".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()), 10000));
            assertEquals("the seat shows the other player", "Rival", onMain(() -> free[0].player == null ? null : free[0].player.getNick()));
            // The rival leaves so the seat is free again at the shared table.
            rival.send("LEAVEDESK -d" + desk.deskModel.getTableId());
        }
    }

    // a table whose minimum buy-in is above the player's chips offers chips instead of the buy-in
    @Test
    public void aBuyInAboveThePlayersChipsIsNotOffered() throws Exception
    {
        final BaseGameActivity game = StandIn.startAsGuest();
        assertTrue("main menu", await(() -> game.findViewById(R.id.PlayNowButton) != null && game.findViewById(R.id.PlayNowButton).isShown(), 20000));
        // the table with the blinds 1000/2000 (buy-in 20000 to 200000), opened as the program opens a table by its id
        onMain(() -> { game.getScreen().showAmount(6); return null; });
        assertTrue("table shown", await(() -> GameDeskTest.desk(game) != null && GameDeskTest.desk(game).isVisible(), 20000));
        final GameDeskFragment desk = GameDeskTest.desk(game);
        final PlayerSeatView[] free = new PlayerSeatView[1];
        assertTrue("a free seat", await(() -> (free[0] = freeSeat(desk)) != null, 10000));
        StandIn.press((View)field(free[0], "freeSitImage"));
        final Dialog shown = onMain(() -> ShadowDialog.getLatestDialog());
        // The dialog must be the chip offer, not a buy-in.
        assertTrue("chips offered instead of the buy-in", shown instanceof NotEnoughChipsDialog && onMain(() -> shown.isShowing()));
    }
}
