/*
 * Deals to every seat in cardIds except the local player's, one DealCardRunnable per seat, 200 ms
 * apart, then finishes the command after a further 500 ms pause.
 */
package com.lannetia.pokerist.game;

import unnamed.Seat;

final class DealCardsTask extends DelayedTask {
  private final int[] cardIds;
  final GameDeskFragment desk;

  public DealCardsTask(GameDeskFragment desk, int[] cardIds) {
    super(desk, desk.messageQueue);
    this.desk = desk;
    this.cardIds = cardIds;
  }

  @Override
  public final void run() {
    // With two remote seats the reveals run at 200 and 400 ms, and the task finishes at 1100 ms.
    int delay = 200;
    for (int place : cardIds) {
      Seat client = desk.deskModel.getSeat(place);
      if (!desk.isLocalPlayer(client)) {
        desk.mainHandler.postDelayed(
                new DealCardRunnable(this, place), delay);
        delay += 200;
      }
    }
    // Give time for all cards to be dealt
    runAfter(delay + 500L);
  }
}
