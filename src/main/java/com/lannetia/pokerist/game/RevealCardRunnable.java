/*
 * Runs one delayed showdown step from RevealCardsTask. Unless the desk is inactive, it reveals the
 * seat's cards with the hand and the hint flag, then moves the pot amount to that seat.
 */
package com.lannetia.pokerist.game;

import unnamed.Combination;
import unnamed.PlayerSeatInfo;

final class RevealCardRunnable implements Runnable {
  private RevealCardsTask task;
  private PlayerSeatView cardView;
  private PlayerSeatInfo move;
  private Combination hand;
  private boolean showHints;

  RevealCardRunnable(RevealCardsTask task, PlayerSeatView cardView, PlayerSeatInfo move,
      Combination hand, boolean showHints) {

    this.task = task;
    this.cardView = cardView;
    this.move = move;
    this.hand = hand;
    this.showHints = showHints;
  }

  @Override
  public final void run() {
    // A skipped step leaves the task's own scheduled finish unchanged.
    if (!task.desk.isInactive()) {
      task.desk.revealCards(cardView, move.getCards(), hand,
          showHints);
      task.desk.movePotToSeat(move.getPlace(), move.getAmount());
    }
  }
}
