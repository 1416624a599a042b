/*
 * Avatar flavour of BitmapCache that stores its entries under the "avatars" key prefix and answers
 * load requests arriving over the shared MessageBus. A request message of the form (id, hash,
 * requestType) reaches AvatarCacheCallback, which calls loadBitmap. The loaded bitmap is published
 * back as (id, bitmap, responseType). The subscription lasts from construction until onReady.
 */
package com.lannetia.pokerist.image;

import android.graphics.Bitmap;

import com.lannetia.pokerist.GameApplication;

import java.io.File;

import unnamed.CacheDirs;
import unnamed.MessageBus;
import unnamed.MessageBusListener;

/**
 * Player avatars in-memory cache
 */
public final class AvatarCache extends BitmapCache {

    public static final Object requestType = com.lannetia.pokerist.image.TransferDirection.REQUEST;
    public static final Object responseType = com.lannetia.pokerist.image.TransferDirection.RESPONSE;

    private final MessageBusListener callback;

    public AvatarCache(GameApplication gameApp) {
        super(gameApp, "avatars");
        this.callback = new AvatarCacheCallback(this);

        // If the directory is missing or cannot be listed, the sweep below is skipped.
        File cacheDir = CacheDirs.getCacheDirectory(gameApp);
        if (cacheDir != null && cacheDir.exists()) {
            String[] entries = cacheDir.list();
            if (entries != null) {
                for (String entry : entries) {
                    // delete temporary files and files with the image cache prefixes
                    if (entry.endsWith(".tmp") || entry.startsWith("avatars") ||
                        entry.startsWith("gifts") || entry.startsWith("achievements")) {
                        new File(cacheDir, entry).delete();
                    }
                }
            }
        }

        // The pattern matches any id and hash whose third slot is requestType; onReady removes
        // this same subscription after the base hook runs.
        loader.subscribe(callback, new Object[] { MessageBus.WILDCARD,
                                                  MessageBus.WILDCARD, requestType });
    }

    @Override
    public void onReady() {
        super.onReady();
        loader.unsubscribe(callback, MessageBus.WILDCARD,
                                     MessageBus.WILDCARD, requestType);
    }

    @Override
    protected final void loadBitmap(int id, String hash) {
        // An id of -1, or a null or empty hash, is dropped before the base class builds a key or
        // starts a request.
        if ((id == -1) || (hash == null) || (hash.length() <= 0))
            return;

        super.loadBitmap(id, hash);
    }

    @Override
    protected final void onBitmapLoaded(int id, Bitmap bitmap) {
        loader.publish(id, bitmap, responseType);
    }
}
