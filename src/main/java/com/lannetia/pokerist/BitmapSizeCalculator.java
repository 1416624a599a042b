/*
 * LRU memory cache of bitmaps whose capacity and entry sizes are both counted in kilobytes.
 */
package com.lannetia.pokerist;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

// The memory cache of bitmaps, sized in kilobytes.
final class BitmapSizeCalculator extends LruCache {

    private final GameApplication application;

    BitmapSizeCalculator(final GameApplication application, final int maxKilobytes) {
        super(maxKilobytes);
        this.application = application;
    }

    @Override
    protected final int sizeOf(final Object key, final Object value) {
        final Bitmap bitmap = (Bitmap)value;
        // A 100x100 ARGB_8888 bitmap has 400 row bytes, so 40000 / 1024 = 39 KB. A bitmap under 1
        // KB still counts as 1.
        return Math.max(1, bitmap.getRowBytes() * bitmap.getHeight() / 1024);
    }
}
