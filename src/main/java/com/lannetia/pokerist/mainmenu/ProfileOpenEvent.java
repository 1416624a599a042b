package com.lannetia.pokerist.mainmenu;

/**
 * Event which makes the {@link MainMenuController} show the player's profile.
 *
 */
public final class ProfileOpenEvent {
  /**
   * The controller handles it on the main thread by showing the profile.
   */
  public ProfileOpenEvent() {
  }
}
