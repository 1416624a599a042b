package com.lannetia.pokerist.mainmenu;

import unnamed.FriendsStore;
import unnamed.ResponseListener2;

final class OnFriendsChangedListener implements ResponseListener2 {

    private FriendsOnlineController controller;

    OnFriendsChangedListener(FriendsOnlineController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean handle(Object[] result) {
        FriendsStore source = controller.app.getFriendsStore();
        controller.showFriends(source.scheduleTimeout());
        return false;
    }
}
