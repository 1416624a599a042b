package unnamed;

/**
 * Posted by the tournaments button of the main menu: opens the tournament options panel.
 */
public final class RoomEvent {
}
