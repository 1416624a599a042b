package com.lannetia.pokerist.lobby;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.StandIn;
import com.lannetia.pokerist.ThumbnailsGameActivity;
import com.lannetia.pokeristPitaya.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ShootoutEnterDialog;
import unnamed.TournamentEnterDialog;

import static com.lannetia.pokerist.StandIn.await;
import static com.lannetia.pokerist.StandIn.onMain;
import static com.lannetia.pokerist.lobby.LobbyTest.dialog;
import static com.lannetia.pokerist.lobby.LobbyTest.find;
import static com.lannetia.pokerist.lobby.LobbyTest.findButton;
import static com.lannetia.pokerist.lobby.LobbyTest.mainMenu;
import static com.lannetia.pokerist.lobby.LobbyTest.openTable;
import static org.junit.Assert.assertTrue;

// Job 10 from the main menu on the stand-in server: sit and go, shootout (tournament play now) and the
// multiple-screens mode that the shootout is reached from. Each stops where the table opens.
@RunWith(RobolectricTestRunner.class)
public class TournamentsTest
{
    @Test
    public void sitAndGoPlayNowOpensATournamentTable() throws Exception
    {
        final BaseGameActivity game = mainMenu();
        final ViewPager pager = (ViewPager)game.findViewById(R.id.ServerSpecificButtonPager);
        onMain(() -> { pager.setCurrentItem(2, false); return null; });
        assertTrue(await(() -> find(pager, game.getString(R.string.Sit_n_Go)) != null, 5000));
        onMain(() -> find(pager, game.getString(R.string.Sit_n_Go)).performClick());
        assertTrue("tournament dialog", await(() -> dialog(game, TournamentEnterDialog.class) != null, 5000));
        final Dialog dialog = dialog(game, TournamentEnterDialog.class);
        onMain(() -> find(dialog.getWindow().getDecorView(), game.getString(R.string.Play_Now)).performClick());
        assertTrue("sit and go table opens", await(() -> openTable(game) >= 100, 15000));
    }

    @Test
    public void shootoutRoundOneOpensATournamentTable() throws Exception
    {
        final BaseGameActivity guest = mainMenu();
        // the screen of four panels that GameApplication.createGameIntent opens for players in pro mode
        final BaseGameActivity game = StandIn.startNext(new Intent(guest, ThumbnailsGameActivity.class));
        final ViewPager pager = (ViewPager)game.findViewById(R.id.ServerSpecificButtonPager);
        onMain(() -> { pager.setCurrentItem(2, false); return null; });
        assertTrue(await(() -> find(pager, game.getString(R.string.Tournaments)) != null, 5000));
        onMain(() -> find(pager, game.getString(R.string.Tournaments)).performClick());
        assertTrue("tournament types", await(() -> findButton(game.getWindow().getDecorView(), game.getString(R.string.Tournaments)) != null, 5000));
        onMain(() -> findButton(game.getWindow().getDecorView(), game.getString(R.string.Tournaments)).performClick());
        assertTrue("shootout dialog", await(() -> dialog(game, ShootoutEnterDialog.class) != null, 5000));
        final Dialog dialog = dialog(game, ShootoutEnterDialog.class);
        onMain(() -> dialog.findViewById(R.id.PlayRound1Button).performClick());
        assertTrue("shootout table opens", await(() -> openTable(game) >= 100, 15000));
    }

}
