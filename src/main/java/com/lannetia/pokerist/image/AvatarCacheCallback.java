/*
 * Bus listener that reads an Integer id and a String hash from the first two message slots and
 * passes them to AvatarCache.loadBitmap.
 */
package com.lannetia.pokerist.image;

import unnamed.MessageBusListener;

final class AvatarCacheCallback implements MessageBusListener {
    private AvatarCache cache;

    AvatarCacheCallback(AvatarCache cache) {
        this.cache = cache;
    }

    @Override
    public final boolean handle(Object[] request) {
        int id = (Integer) request[0];
        String hash = (String) request[1];
        cache.loadBitmap(id, hash);
        return false;
    }
}
