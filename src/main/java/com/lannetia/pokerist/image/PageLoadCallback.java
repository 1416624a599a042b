/*
 * Bus listener that reads an Integer id and a String page from the first two message slots and
 * passes them to AchievementsCache.loadBitmap.
 */
package com.lannetia.pokerist.image;

import unnamed.MessageBusListener;

final class PageLoadCallback implements MessageBusListener {
    private AchievementsCache target;

    PageLoadCallback(AchievementsCache target) {
        this.target = target;
    }

    @Override
    public final boolean handle(Object[] request) {
        int id = (Integer) request[0];
        String page = (String) request[1];
        target.loadBitmap(id, page);
        return false;
    }
}
