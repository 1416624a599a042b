/*
 * A Runnable that copies amounts from a PlayerSeatInfo onto the seated player of a PlayerSeatView,
 * and skips the update when the seat has no player.
 */
package com.lannetia.pokerist.game;

import unnamed.PlayerSeatInfo;
import unnamed.Seat;

final class SeatBalanceUpdateTask implements Runnable {
    private PlayerSeatView seat;
    private PlayerSeatInfo info;

    SeatBalanceUpdateTask(GameDeskFragment table, PlayerSeatView seat, PlayerSeatInfo info) {
        this.seat = seat;
        this.info = info;
    }

    @Override
    public final void run() {
        Seat data = seat.getPlayer();
        // An empty seat leaves both the player data and the chip display unchanged.
        if (data != null) {
            // The same delta amount sets the time bank here and the displayed chips below.
            data.setTimeBank(info.getDeltaAmount());
            data.setBuyIn(info.getTournamentStack());
            seat.setChips(info.getDeltaAmount());
        }
    }
}
