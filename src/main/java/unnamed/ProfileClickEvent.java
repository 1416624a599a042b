package unnamed;

/**
 * Posted when the player's own panel in the main menu is clicked and the profile is shown.
 */
public final class ProfileClickEvent {
}
