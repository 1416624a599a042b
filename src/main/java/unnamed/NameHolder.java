/*
 * Immutable holder of one name string, set at construction.
 */
package unnamed;

public final class NameHolder {
    private final String name;
    public NameHolder(String s) {
        name = s;
    }
    public final String getName() {
        return name;
    }
}
