/*
 * Image cache for gift pictures. While not ready, it takes request messages from the bus, and its
 * listener loads each given id and image URI. Every loaded bitmap is published back as an (id,
 * bitmap, response type) message.
 */
package com.lannetia.pokerist.image;

import android.graphics.Bitmap;

import com.lannetia.pokerist.GameApplication;

import unnamed.MessageBus;
import unnamed.MessageBusListener;

public final class GiftsCache extends BitmapCache {
    private final MessageBusListener messageListener = new GiftsMessageListener(this);
    public static final Object requestType = MessageType.REQUEST;
    public static final Object responseType = MessageType.RESPONSE;

    public GiftsCache(GameApplication application) {
        super(application, "gifts");
        loader.subscribe(messageListener, new Object[] {MessageBus.WILDCARD, MessageBus.WILDCARD, requestType});
    }

    @Override
    public final void onReady() {
        super.onReady();
        // Mirrors the key pattern passed to subscribe in the constructor, so requests stop coming
        // in once the cache is ready.
        loader.unsubscribe(messageListener, MessageBus.WILDCARD, MessageBus.WILDCARD, requestType);
    }

    @Override
    protected final void onBitmapLoaded(int id, Bitmap bitmap) {
        loader.publish(id, bitmap, responseType);
    }
}
