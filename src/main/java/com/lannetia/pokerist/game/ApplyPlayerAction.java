/*
 * Runnable that copies the player shown by a seat view into the held seat, then sets the view's
 * chip figure from that player's time bank.
 */
package com.lannetia.pokerist.game;

import unnamed.Seat;

final class ApplyPlayerAction implements Runnable {


    public void run() {
        Seat player = seatView.getPlayer();
        // A view with no player leaves both the seat and the chip display untouched.
        if (player != null) {
            player.copyTo(seat, null);
            seatView.setChips(player.getTimeBank());
        }
    }

    private DeskTutorialFragment table;
    private PlayerSeatView seatView;
    private Seat seat;

    ApplyPlayerAction(DeskTutorialFragment table, PlayerSeatView seatView, Seat seat) {
        this.table = table;
        this.seatView = seatView;
        this.seat = seat;
    }
}
