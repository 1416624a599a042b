/*
 * Runnable that animateChipsFrom hands to flyBubble: when run it sets the seat's displayed bet to
 * the stored amount, then runs the optional callback, which may be null.
 */
package com.lannetia.pokerist.game;

final class DelayedTimerRunnable
    implements Runnable {

    private PlayerSeatView seat;
    private long delayMillis;
    private Runnable callback;

    DelayedTimerRunnable(
        final PlayerSeatView seat,
        final long amount,
        final Runnable callback
    ) {
        this.seat = seat;
        this.delayMillis = amount;
        this.callback = callback;
    }

    @Override
    public final void run() {
        seat.seatAnimator.setCountdown(delayMillis);
        if (callback != null) {
            callback.run();
        }
    }
}
