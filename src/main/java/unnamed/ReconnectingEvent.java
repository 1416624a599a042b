/*
 * Event with no data; being posted is its whole message.
 */
package unnamed;

public final class ReconnectingEvent {
}
