/*
 * Model subclass whose constructor takes a Throwable cause.
 */
package unnamed;

public final class WrappedException extends Model {
    public WrappedException(Throwable cause) {
    }
}
