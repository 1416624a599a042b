/*
 * Carries nothing but its type; it has no fields or methods.
 */
package unnamed;

public final class ConnectionRestoredEvent {
}
