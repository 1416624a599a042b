/*
 * Runs one delayed step of DealCardsTask: if a seat view exists for the id, it reveals that seat's
 * cards and plays the new-card sound.
 */
package com.lannetia.pokerist.game;

final class DealCardRunnable implements Runnable {
  private DealCardsTask task;

  private int cardId;

  DealCardRunnable(DealCardsTask task, int cardId) {

    this.task = task;
    this.cardId = cardId;
  }

  @Override
  public final void run() {
    PlayerSeatView seatView = task.desk.cardManager.getSeat(cardId);
    if (seatView != null) {
      seatView.revealCards();
      task.desk.soundPlayer.play(DeskSound.NEW_CARD);
    }
  }
}
