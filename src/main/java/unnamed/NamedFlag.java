package unnamed;

/**
 * Immutable pair of a label and an enabled flag, created only within this package.
 */
public final class NamedFlag
{

    private final boolean enabled;
    private final String label;

    NamedFlag(String pattern, boolean state) {
        label = pattern;
        enabled = state;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
