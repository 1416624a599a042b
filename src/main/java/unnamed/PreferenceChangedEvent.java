/*
 * Immutable record of a boolean setting that was just committed, holding its storage key and new
 * value; it is posted on the default EventBus.
 */
package unnamed;

public final class PreferenceChangedEvent {
    private final String key;
    private final boolean enabled;

    public PreferenceChangedEvent(String key, boolean isEnabled) {
        this.key = key;
        this.enabled = isEnabled;
    }

    public final String getKey() {
        return this.key;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
