/*
 * Immutable holder of one int value, set at construction.
 */
package unnamed;

public final class ValueHolder {
    private final int value;
    public ValueHolder(int s) {
        value = s;
    }
    public final int getValue() {
        return value;
    }
}
