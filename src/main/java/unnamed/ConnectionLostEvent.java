/*
 * A message with no data; receivers can tell only its class.
 */
package unnamed;

public final class ConnectionLostEvent {
}
