package com.lannetia.pokerist.mainmenu;

import unnamed.aoj;

final class GameStartEventPoster implements Runnable {
  GameStartEventPoster(MainMenuRootFragment owner) {
  }

  @Override
  public void run() {
    aoj.a().c(new GameStartEvent());
  }
}
