package unnamed;

/**
 * Removes an item from the persistent cache, if present.
 */
public final class RemoveEvent
{

    private final String key;

    /**
     * Removing the last entry deletes the cache file instead of saving.
     */
    public RemoveEvent(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }
}
