/*
 * Runnable that calls resetFreeSit on one seat view.
 */
package com.lannetia.pokerist.game;

final class SeatRefreshTask implements Runnable {
    private PlayerSeatView seat;

    SeatRefreshTask(GameDeskFragment table, PlayerSeatView seat) {
        this.seat = seat;
    }

    @Override
    public final void run() {
        seat.resetFreeSit();
    }
}
