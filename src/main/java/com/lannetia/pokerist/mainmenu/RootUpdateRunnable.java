/*
 * Runnable that calls update on its root menu fragment each time it runs.
 */
package com.lannetia.pokerist.mainmenu;

final class RootUpdateRunnable implements Runnable {
  private MainMenuRootFragment owner;

  RootUpdateRunnable(MainMenuRootFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.update();
  }
}
