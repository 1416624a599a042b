/*
 * Empty event on which MainMenuController opens the profile and selects tab 3.
 */
package com.lannetia.pokerist.mainmenu;

public final class ProfileTabEvent {
  public ProfileTabEvent() {
  }
}
