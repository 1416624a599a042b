package com.lannetia.pokerist.image;

import unnamed.ErrorListener;
import unnamed.NetworkError;

final class BitmapCacheErrorCallback implements ErrorListener {
    private BitmapCache cache;
    private int id;

    BitmapCacheErrorCallback(BitmapCache cache, int id) {
        this.cache = cache;
        this.id = id;
    }

    @Override
    public final void onError(NetworkError e) {
        cache.pendingRequests.remove(id);
    }
}
