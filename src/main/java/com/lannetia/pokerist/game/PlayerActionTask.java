/*
 * Applies a desk state update for one seat and chip count, then finishes at once, unlike the
 * DelayedTask commands, which finish after a pause.
 */
package com.lannetia.pokerist.game;

import unnamed.TableSettings;
import unnamed.Command;

final class PlayerActionTask extends Command {
  private final int chips;
  private final TableSettings deskModel;
  private final int seat;
  private GameDeskFragment desk;

  public PlayerActionTask(GameDeskFragment desk, TableSettings deskModel, int seat, int chips) {
    super(desk.messageQueue);
    this.desk = desk;
    this.deskModel = deskModel;
    this.seat = seat;
    this.chips = chips;
  }

  @Override
  public final void run() {
    desk.applyDeskState(deskModel, seat, chips);
    // Finishing here lets the queue move on as soon as the update is applied.
    finish();
  }
}
