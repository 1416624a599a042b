/*
 * Delayed step of the reveal task: if the table is still active, it shows the seat's winning hand
 * with its combination and pays out the seat's total amount at its index.
 */
package com.lannetia.pokerist.game;

import unnamed.Combination;
import unnamed.Seat;

final class TutorialRevealCardRunnable implements Runnable {


    public void run() {
        // The check runs when the runnable fires, so a table that went inactive during the delay
        // gets neither the hand nor the payout.
        if (!task.table.isInactive()) {
            DeskTutorialFragment.showWinningHand(task.table, seatView, seat.getCards(), info, animate);
            DeskTutorialFragment.payOut(task.table, seat.getIndex(), seat.getTotalAmount());
        }
    }

    private TutorialRevealCardsTask task;
    private PlayerSeatView seatView;
    private Seat seat;
    private Combination info;
    private boolean animate;

    TutorialRevealCardRunnable(TutorialRevealCardsTask revealcardstask2, PlayerSeatView playerseatview, Seat seat1, Combination combination, boolean flag) {
        task = revealcardstask2;
        seatView = playerseatview;
        seat = seat1;
        info = combination;
        animate = flag;
    }
}
