/*
 * Marker object that prints as "*" and has no state.
 */
package unnamed;

public final class Wildcard {
    protected Wildcard() {
    }

    @Override
    public final String toString() {
        return "*";
    }
}
