/*
 * Holds no fields; only the type of the object carries meaning.
 */
package unnamed;

public final class ConnectionFailedEvent {
}
