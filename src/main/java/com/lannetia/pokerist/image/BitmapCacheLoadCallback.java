/*
 * Completes a download. The bitmap goes into the memory cache and the pending marker is cleared
 * before onBitmapLoaded runs, so any lookup or reload made while handling the result finds the
 * cached entry.
 */
package com.lannetia.pokerist.image;

import android.graphics.Bitmap;

import com.android.volley.Response;

final class BitmapCacheLoadCallback implements Response.Listener {
    private BitmapCache cache;
    private String key;
    private int id;

    BitmapCacheLoadCallback(BitmapCache cache, String key, int id) {
        this.cache = cache;
        this.key = key;
        this.id = id;
    }

    @Override
    public final void onResponse(Object data) {
        Bitmap bitmap = (Bitmap) data;
        cache.bitmapStore.put(key, bitmap);
        cache.pendingRequests.remove(id);
        cache.onBitmapLoaded(id, bitmap);
    }
}
