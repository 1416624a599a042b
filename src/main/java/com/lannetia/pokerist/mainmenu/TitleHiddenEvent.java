package com.lannetia.pokerist.mainmenu;

/**
 * Event which is sent to the {@link MainMenuController} by the title fragment
 * when it is removed from visible page.
 *
 */
public final class TitleHiddenEvent {
}
