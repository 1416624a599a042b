/*
 * Click handler for the free-seat image that asks the seat's listener to sit down only when the
 * seat has no player and no sit request is pending.
 */
package com.lannetia.pokerist.game;

import android.view.View;

final class EmptySeatClickListener
    implements View.OnClickListener {

    private PlayerSeatView seat;

    EmptySeatClickListener(
        final PlayerSeatView seat
    ) {
        this.seat = seat;
    }

    @Override
    public final void onClick(final View view) {
        if (!seat.pendingSit && seat.player == null) {
            seat.listener.onSeatSitDown(seat);
        }
    }
}
