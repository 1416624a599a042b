/*
 * Runnable that posts a new GameStartEvent on the default event bus each time it runs.
 */
package com.lannetia.pokerist.mainmenu;

import de.greenrobot.event.EventBus;

final class GameStartEventPoster implements Runnable {
  GameStartEventPoster(MainMenuRootFragment owner) {
  }

  @Override
  public void run() {
    EventBus.getDefault().post(new GameStartEvent());
  }
}
