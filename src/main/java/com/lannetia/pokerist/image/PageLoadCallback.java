package com.lannetia.pokerist.image;

import unnamed.ResponseListener2;

final class PageLoadCallback implements ResponseListener2 {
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
