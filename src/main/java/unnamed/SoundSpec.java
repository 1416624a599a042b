package unnamed;

/**
 * Sound to load into a {@link SoundPlayerPool}
 */

public interface SoundSpec {

    /**
     * Gets resource id to load the sound from
     * @return resource id
     */
    int getResourceId();

    /**
     * Gets number of parallel sound instances in the pool
     * @return sound instances to pool
     */
    int getCount();

}
