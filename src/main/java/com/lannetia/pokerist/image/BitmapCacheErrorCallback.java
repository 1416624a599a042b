/*
 * When a download fails, this clears the id's pending marker so a later loadBitmap can retry;
 * onBitmapLoaded is not called.
 */
package com.lannetia.pokerist.image;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class BitmapCacheErrorCallback implements Response.ErrorListener {
    private BitmapCache cache;
    private int id;

    BitmapCacheErrorCallback(BitmapCache cache, int id) {
        this.cache = cache;
        this.id = id;
    }

    @Override
    public final void onErrorResponse(VolleyError e) {
        cache.pendingRequests.remove(id);
    }
}
