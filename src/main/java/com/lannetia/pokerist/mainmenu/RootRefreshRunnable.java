/*
 * Runnable that calls refresh on its root menu fragment each time it runs.
 */
package com.lannetia.pokerist.mainmenu;

final class RootRefreshRunnable implements Runnable {
  private MainMenuRootFragment owner;

  RootRefreshRunnable(MainMenuRootFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.refresh();
  }
}
