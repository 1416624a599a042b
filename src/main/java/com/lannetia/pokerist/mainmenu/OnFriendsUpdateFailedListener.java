/*
 * Message bus listener for a failed friends store update. It passes an empty list to showFriends,
 * so the panel switches to its empty-state child and the table loses its adapter.
 */
package com.lannetia.pokerist.mainmenu;

import java.util.Collections;

import unnamed.DeskInfo;
import unnamed.MessageBusListener;

final class OnFriendsUpdateFailedListener implements MessageBusListener {

    private FriendsOnlineController controller;

    OnFriendsUpdateFailedListener(FriendsOnlineController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean handle(Object[] result) {
        controller.showFriends(Collections.<DeskInfo>emptyList());
        return false;
    }
}
