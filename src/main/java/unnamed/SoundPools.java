/*
 * Builds one SoundPlayerPool per SoundSpec in the same order, so get(i) returns the pool for
 * sounds[i] and an index out of range throws. releaseAll releases the players of every pool.
 */
package unnamed;

import android.app.Activity;

public final class SoundPools {

    private final SoundPlayerPool[] pools;

    public SoundPools(Activity ctx, SoundSpec[] sounds) {
        int count = sounds.length;
        SoundPlayerPool[] result = new SoundPlayerPool[count];

        for (int i = 0; i < count; i++) {
            SoundSpec spec = sounds[i];
            result[i] = new SoundPlayerPool(ctx, spec.getResourceId(), spec.getCount());
        }

        this.pools = result;
    }

    public final void releaseAll() {
        SoundPlayerPool[] pools = this.pools;

        for (SoundPlayerPool pool : pools) {
            pool.release();
        }
    }

    public final SoundPlayerPool get(int index) {
        return this.pools[index];
    }

}
