/*
 * Plays the chip-move sound once, shows each win through showWin with the move's place, its amount
 * and the move itself, then finishes the command 300 ms later.
 */
package com.lannetia.pokerist.game;

import unnamed.PlayerSeatInfo;

final class MoveChipsTask extends DelayedTask {
  private final PlayerSeatInfo[] moves;
  private GameDeskFragment desk;

  public MoveChipsTask(GameDeskFragment desk, PlayerSeatInfo[] moves) {
    super(desk, desk.messageQueue);
    this.desk = desk;
    this.moves = moves;
  }

  @Override
  public final void run() {
    desk.soundPlayer.play(DeskSound.MOVE_CHIPS);
    for (PlayerSeatInfo chipsMove : moves) {
      desk.showWin(
          chipsMove.getPlace(), chipsMove.getAmount(), chipsMove);
    }
    runAfter(300);
  }
}
