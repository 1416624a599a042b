/*
 * Message bus listener for the friends store's CHANGED message. It takes the store's list from
 * scheduleTimeout and redraws the friends panel through the controller's showFriends.
 */
package com.lannetia.pokerist.mainmenu;

import unnamed.FriendsStore;
import unnamed.MessageBusListener;

final class OnFriendsChangedListener implements MessageBusListener {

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
