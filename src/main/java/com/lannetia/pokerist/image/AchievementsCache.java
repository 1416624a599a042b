package com.lannetia.pokerist.image;

import android.graphics.Bitmap;

import com.lannetia.pokerist.GameApplication;

import unnamed.EventBus2;
import unnamed.ResponseListener2;

public final class AchievementsCache extends BitmapCache
{
    private final ResponseListener2 messageListener = new PageLoadCallback(this);
    public static final Object requestType = AchievementsMessageType.REQUEST;
    public static final Object responseType = AchievementsMessageType.RESPONSE;

    public AchievementsCache(GameApplication application) {
        super(application, "achievements");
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
