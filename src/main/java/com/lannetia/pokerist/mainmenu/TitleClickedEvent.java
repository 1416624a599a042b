package com.lannetia.pokerist.mainmenu;

/**
 * Event which is fired by the {@link MainMenuTitleFragment} when it is
 * clicked by a user.
 */
public final class TitleClickedEvent {

}
