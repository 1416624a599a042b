/*
 * Callbacks from a PlayerSeatView to its owner for seat clicks, gift taps and turn-timer changes;
 * player may be null.
 */
package com.lannetia.pokerist.game;

import unnamed.Seat;

public interface SeatActionListener {
    void onSeatSitOut(final PlayerSeatView seat);

    void onSeatSitDown(final PlayerSeatView seat);

    void onGiftClicked(Seat player);

    void onTurnTimerStarted(Seat player);

    void onTurnTimerStopped(Seat player);
}
