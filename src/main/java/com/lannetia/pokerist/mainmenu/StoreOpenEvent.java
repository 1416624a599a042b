package com.lannetia.pokerist.mainmenu;

/**
 * Event which makes the {@link MainMenuController} switch to the store page.
 *
 */
public final class StoreOpenEvent {
  /**
   * The controller opens the store without selecting a tab.
   */
  public StoreOpenEvent() {
  }
}
