package com.lannetia.pokerist.mainmenu;

import android.os.Handler;

/**
 * The special guard which resets its busy state after some amount
 * of time after the {@link #markBusy()} invocation.
 *
 */
final class ClickGuard implements Runnable {

  /**
   * Is this guard in busy mode?
   */
  private boolean busy;

  /**
   * Handler used to implement guard.
   */
  private final Handler handler;

  /**
   * Constructs new click guard object.
   */
  public ClickGuard() {
    busy = false;
    handler = new Handler();
  }

  /**
   * Is this guard currently in busy state?
   *
   * @return is this guard in busy state
   */
  public boolean isBusy() {
    return busy;
  }

  /**
   * Puts this guard in busy state and declares timer for resetting
   * this state.
   */
  public void markBusy() {
    busy = true;
    // Each call schedules its own reset, and an earlier pending reset also clears busy when it
    // fires.
    handler.postDelayed(this, 500);
  }


  @Override
  public void run() {
    // guard timeout has passed, mark as free
    busy = false;
  }
}
