/*
 * Final class with an empty body.
 */
package unnamed;

public final class NullLogger {
}
