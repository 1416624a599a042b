/*
 * Click handler on the flipper's empty-seat page that calls onSeatSitDown; unlike
 * EmptySeatClickListener, it does not check pendingSit.
 */
package com.lannetia.pokerist.game;

import android.view.View;

final class SeatSecondButtonListener
    implements View.OnClickListener {

    private PlayerSeatView seat;

    SeatSecondButtonListener(
        final PlayerSeatView seat
    ) {
        this.seat = seat;
    }

    @Override
    public final void onClick(final View view) {
        seat.listener.onSeatSitDown(seat);
    }
}
