/*
 * Adapter letting Volley's ImageLoader read and write bitmaps by cache key in the application's
 * memory cache.
 */
package com.lannetia.pokerist.image;

import android.graphics.Bitmap;

import com.lannetia.pokerist.GameApplication;

import com.android.volley.toolbox.ImageLoader;

final class BitmapStore implements ImageLoader.ImageCache
{
    private GameApplication application;

    BitmapStore(GameApplication application) {
        this.application = application;
    }

    @Override
    public final Bitmap getBitmap(String key) {
        // A null result on a miss makes the loader fetch the image.
        Bitmap bitmap = (Bitmap)application.getMemoryCache().get(key);
        return bitmap;
    }

    @Override
    public final void putBitmap(String key, Bitmap bitmap) {
        application.getMemoryCache().put(key, bitmap);
    }
}
