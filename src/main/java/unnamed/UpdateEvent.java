package unnamed;

/**
 * Replaces any existing value in the persistent cache and persists the cache
 * to disk after a short delay.
 */
public class UpdateEvent
{

    private final Object value;

    private final String key;

    /**
     * Requests an asynchronous update of the indicated entry in the cache.
     *
     * @param key the key corresponding to the value
     * @param value the value to store in the cache
     */
    public UpdateEvent(String key, Object value) {
        // This class is not final; DeskUpdateEvent extends it to build a "Desk" plus id key.
        this.value = value;
        this.key = key;
    }

    public final String getKey() {
        return key;
    }

    public final Object getValue() {
        return value;
    }
}
