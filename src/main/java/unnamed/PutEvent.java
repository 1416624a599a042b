package unnamed;

/**
 * Replaces any existing value in the persistent cache, and immediately persists the cache to disk.
 */
public final class PutEvent {

    private final Object value;
    private final String key;

    /**
     * @param key the key of the value to replace
     * @param value the value to store under <code>key</code>
     */
    public PutEvent(String key, Object value) {
        // A null key is accepted; the cache's HashMap stores it like any other key.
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
