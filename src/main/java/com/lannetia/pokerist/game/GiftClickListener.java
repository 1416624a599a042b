/*
 * Click handler for a seat's gift view that passes the seat's current player, possibly null, to
 * onGiftClicked.
 */
package com.lannetia.pokerist.game;

import android.view.View;

final class GiftClickListener
    implements View.OnClickListener {

    private PlayerSeatView seat;

    GiftClickListener(
        final PlayerSeatView seat
    ) {
        this.seat = seat;
    }

    @Override
    public final void onClick(final View view) {
        seat.listener.onGiftClicked(seat.player);
    }
}
