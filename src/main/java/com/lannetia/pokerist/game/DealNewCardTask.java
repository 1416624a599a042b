/*
 * Shows the first two given cards face down at the local player's seat and plays the new-card
 * sound, then finishes the command 500 ms later.
 */
package com.lannetia.pokerist.game;

import unnamed.Card;

final class DealNewCardTask extends DelayedTask {
  private final Card[] cards;
  private GameDeskFragment desk;

  public DealNewCardTask(GameDeskFragment desk, Card[] cards) {
    super(desk, desk.messageQueue);
    this.desk = desk;
    this.cards = cards;
  }

  @Override
  public final void run() {
    PlayerSeatView seatView = desk.cardManager.getSeat(desk.player.getIndex());
    if (seatView != null) {
      seatView.setHoleCardsFaceDown(
          cards[0], false,
          cards[1], false);
      desk.soundPlayer.play(DeskSound.NEW_CARD);
    }
    // The finish is scheduled even when no seat view exists.
    runAfter(500);
  }
}
