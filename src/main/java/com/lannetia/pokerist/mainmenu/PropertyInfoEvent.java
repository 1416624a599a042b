/*
 * Event carrying a player; MainMenuController pushes a titled property page showing that player.
 */
package com.lannetia.pokerist.mainmenu;

import unnamed.PlayerProperties;

public final class PropertyInfoEvent {

  private final PlayerProperties user;

  public PropertyInfoEvent(PlayerProperties user) {
    this.user = user;
  }

  public PlayerProperties getUser() {
    return user;
  }
}
