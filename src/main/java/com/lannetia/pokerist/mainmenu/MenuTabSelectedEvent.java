package com.lannetia.pokerist.mainmenu;

/**
 * Event which is sent to the {@link MainMenuController} to indicate user
 * selecting a new pivot tab.
 */
public final class MenuTabSelectedEvent {

  /**
   * ID of the selected tab.
   */
  final int tabId;

  /**
   * Constructs new menu tab selected event object.
   */
  public MenuTabSelectedEvent(int tabId) {
    // Compared with MenuTab ids; pushed titles and the profile page send 0.
    this.tabId = tabId;
  }
}
