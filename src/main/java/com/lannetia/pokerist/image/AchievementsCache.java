/*
 * Image cache for achievement pictures. Until it becomes ready, a listener takes request messages
 * from the shared bus. Each loaded bitmap is announced back on the bus as an (id, bitmap, response
 * type) message.
 */
package com.lannetia.pokerist.image;

import android.graphics.Bitmap;

import com.lannetia.pokerist.GameApplication;

import unnamed.MessageBus;
import unnamed.MessageBusListener;

public final class AchievementsCache extends BitmapCache
{
    private final MessageBusListener messageListener = new PageLoadCallback(this);
    public static final Object requestType = AchievementsMessageType.REQUEST;
    public static final Object responseType = AchievementsMessageType.RESPONSE;

    public AchievementsCache(GameApplication application) {
        super(application, "achievements");
        loader.subscribe(messageListener, new Object[] {MessageBus.WILDCARD, MessageBus.WILDCARD, requestType});
    }

    @Override
    public final void onReady() {
        super.onReady();
        // Uses the same three-key pattern as the subscribe call in the constructor, so no more
        // request messages come in once the cache is ready.
        loader.unsubscribe(messageListener, MessageBus.WILDCARD, MessageBus.WILDCARD, requestType);
    }

    @Override
    protected final void onBitmapLoaded(int id, Bitmap bitmap) {
        loader.publish(id, bitmap, responseType);
    }
}
