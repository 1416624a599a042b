/*
 * Posted by DelayedTask.runAfter; when it runs, it calls finish on its task so the queued command
 * ends.
 */
package com.lannetia.pokerist.game;

final class DelayedTaskRunnable implements Runnable {
  private DelayedTask task;

  DelayedTaskRunnable(DelayedTask task) {

    this.task = task;
  }

  @Override
  public final void run() {
    task.finish();
  }
}
