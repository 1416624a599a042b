/*
 * Click handler on the seat flipper's first page, the occupied page, that reports the seat to
 * onSeatSitOut.
 */
package com.lannetia.pokerist.game;

import android.view.View;

final class SeatFirstButtonListener
    implements View.OnClickListener {

    private PlayerSeatView seat;

    SeatFirstButtonListener(
        final PlayerSeatView seat
    ) {
        this.seat = seat;
    }

    @Override
    public final void onClick(final View view) {
        seat.listener.onSeatSitOut(seat);
    }
}
