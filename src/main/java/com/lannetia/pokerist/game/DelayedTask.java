/*
 * Base for queued commands that finish later rather than at once: runAfter posts a runnable on the
 * desk's main handler that calls finish after the delay.
 */
package com.lannetia.pokerist.game;

import unnamed.Command;
import unnamed.UiTaskQueue;

abstract class DelayedTask extends Command {
  private GameDeskFragment desk;

  public DelayedTask(GameDeskFragment desk, UiTaskQueue uiTaskQueue) {
    super(uiTaskQueue);

    this.desk = desk;
  }

  protected final void runAfter(long delay) {
    desk.mainHandler.postDelayed(new DelayedTaskRunnable(this), delay);
  }
}
