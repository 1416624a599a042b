/*
 * Delayed task that PersistentCache posts after updates; running it starts one asynchronous save.
 */
package unnamed;

final class SaveRunnable
    implements Runnable
{

    private PersistentCache cache;

    SaveRunnable(PersistentCache cache) {
        this.cache = cache;
    }

    @Override
    public final void run() {
        cache.saveEntries();
    }
}
