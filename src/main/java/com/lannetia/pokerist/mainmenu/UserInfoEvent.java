package com.lannetia.pokerist.mainmenu;

import unnamed.PlayerProperties;

/**
 * Event which carries a player's properties.
 *
 */
public final class UserInfoEvent {

  /**
   * Player carried by this event.
   */
  private final PlayerProperties user;

  /**
   * Constructs the event.
   *
   * @param user player carried by this event
   */
  public UserInfoEvent(PlayerProperties user) {
    // The controller opens the message thread for this player when a game activity exists.
    this.user = user;
  }

  /**
   * Returns the player carried by this event.
   *
   * @return user information
   */
  public PlayerProperties getUser() {
    return user;
  }
}
