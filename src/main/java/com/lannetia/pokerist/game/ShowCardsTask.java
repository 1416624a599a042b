/*
 * Rotates the seats around the given seat's index, passing whether the local player is seated,
 * then finishes the command one second later.
 */
package com.lannetia.pokerist.game;

import unnamed.Seat;

final class ShowCardsTask extends DelayedTask {
  private final Seat card;
  private GameDeskFragment desk;

  public ShowCardsTask(GameDeskFragment desk, Seat seat) {
    super(desk, desk.messageQueue);
    this.desk = desk;
    card = seat;
  }

  @Override
  public final void run() {
    desk.cardManager.rotateSeats(
        this.card.getIndex(),
        true,
        desk.player.isSeated());
    runAfter(1000);
  }
}
