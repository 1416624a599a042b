package com.lannetia.pokerist.mainmenu;

/**
 * Event which is posted by the {@link GameStartEventPoster} and handled by
 * the {@link MainMenuController}.
 *
 */
public final class GameStartEvent {
  /**
   * Carries no data; receivers react to the type alone.
   */
  public GameStartEvent() {
  }
}
