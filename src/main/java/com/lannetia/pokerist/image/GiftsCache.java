package com.lannetia.pokerist.image;

import android.graphics.Bitmap;

import com.lannetia.pokerist.GameApplication;

import unnamed.EventBus2;
import unnamed.ResponseListener2;

public final class GiftsCache extends BitmapCache {
    private final ResponseListener2 messageListener = new GiftsMessageListener(this);
    public static final Object requestType = MessageType.REQUEST;
    public static final Object responseType = MessageType.RESPONSE;

    public GiftsCache(GameApplication application) {
        super(application, "gifts");
        loader.subscribe(messageListener, new Object[] {EventBus2.WILDCARD, EventBus2.WILDCARD, requestType});
    }

    @Override
    public final void onReady() {
        super.onReady();
        loader.unsubscribe(messageListener, EventBus2.WILDCARD, EventBus2.WILDCARD, requestType);
    }

    @Override
    protected final void onBitmapLoaded(int id, Bitmap bitmap) {
        loader.publish(id, bitmap, responseType);
    }
}
