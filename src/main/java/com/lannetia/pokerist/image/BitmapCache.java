/*
 * Base for image caches that share the application's memory LruCache and Volley queue. loadBitmap
 * answers from memory at once, or else fetches the image for the folder and id, stores it, and
 * calls onBitmapLoaded when it arrives. pendingRequests holds one marker per id in flight, so
 * repeated calls do not start duplicate downloads.
 */
package com.lannetia.pokerist.image;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.lannetia.pokerist.GameApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import unnamed.MessageBus;
import android.support.v4.util.LruCache;

public abstract class BitmapCache {
    /**
     * Maps each id to the lock marker while its download runs; only the marker's presence is
     * checked, and the load and error callbacks remove it.
     */
    final SparseArray pendingRequests = new SparseArray();
    protected final MessageBus loader;
    private final String folder;
    private final RequestQueue requestQueue;
    final LruCache bitmapStore;

    private static final Object lock = new Object();

    public BitmapCache(GameApplication app, String tag) {
        loader = app.getMessageSource();
        requestQueue = app.getRequestQueue();
        bitmapStore = app.getMemoryCache();
        folder = tag;
    }

    public void onReady() {}

    public final void evict(int id, String entry) {
        String key = cacheKey(id, entry);
        bitmapStore.remove(key);
    }

    public final Bitmap getCachedBitmap(int id, String key) {
        String cacheKey = cacheKey(id, key);
        return (Bitmap) bitmapStore.get(cacheKey);
    }

    private String cacheKey(int id, String key) {
        // A key is the folder, then '#', then the id as eight hex digits, then the key. For
        // example, folder "avatars", id 255 and key "ab" give avatars#000000FFab; a null key adds
        // nothing.
        return String.format("%s#%08X%s", folder, id, ((key == null) ? "" : key));
    }

    protected void loadBitmap(int id, String hash) {
        if (id == -1)
            return;

        String cacheKey = cacheKey(id, hash);
        Bitmap cached = (Bitmap) bitmapStore.get(cacheKey);

        if (cached != null) {
            onBitmapLoaded(id, cached);
        } else if (pendingRequests.get(id) == null) {
            pendingRequests.put(id, lock);
            // The URL uses only the folder and the id; the hash serves only to keep memory entries
            // apart.
            String extUrl = String.format("http://resource.game.example/poker/data/%s/%d_hd.png",
                                          folder, id);
            Request request = new BitmapCacheRequest(extUrl, cacheKey,
                    new BitmapCacheLoadCallback(this, cacheKey, id),
                    new BitmapCacheErrorCallback(this, id));
            requestQueue.add(request);
        }
    }

    protected abstract void onBitmapLoaded(int id, Bitmap bitmap);

    // forgets the loads in progress; the bitmaps go with the application's memory cache
    public final void clear() {
        pendingRequests.clear();
    }

    public final void cancel(int id, String key) {
        // Cancelling acts only while a download for the id is pending; a KeyMatcher built from the
        // cache key selects which queued requests to cancel.
        if (pendingRequests.get(id) != null) {
            pendingRequests.remove(id);
            String cacheKey = cacheKey(id, key);
            KeyMatcher matcher = new KeyMatcher(this, cacheKey);
            requestQueue.cancelAll(matcher);
        }
    }
}
