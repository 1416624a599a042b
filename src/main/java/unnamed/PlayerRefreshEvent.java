package unnamed;

/**
 * Tells the player views to bind again to the application's current player.
 */
public final class PlayerRefreshEvent {
}
