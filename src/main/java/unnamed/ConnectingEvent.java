/*
 * An empty class: its type alone is the message, with no data.
 */
package unnamed;

public final class ConnectingEvent {
}
