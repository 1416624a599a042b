package com.lannetia.pokerist.game;

import unnamed.TableSettings;
import unnamed.UiTask;

final class PlayerActionTask extends UiTask {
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
    GameDeskFragment.applyPlayerAction(desk, deskModel, seat, chips);
    complete();
  }
}
