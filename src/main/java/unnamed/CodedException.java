/*
 * Checked exception created from an integer code, with no message.
 */
package unnamed;

public final class CodedException extends Exception {

    public CodedException(int code) {}
}
