/*
 * Reloads the panel's friends from the store carried at index 1 of the event values, skipping this
 * while the animator shows child 0; always returns false.
 */
package com.lannetia.pokerist.lobby;

import unnamed.FriendsStore;
import unnamed.MessageBusListener;

final class FriendsUpdateHandler implements MessageBusListener {
    private FriendsPanel panel;

    FriendsUpdateHandler(FriendsPanel friendsPanel) {
        this.panel = friendsPanel;
    }

    public final boolean handle(Object[] values) {
        if (this.panel.animator.getDisplayedChild() != 0) {
            this.panel.onFriendsLoaded(((FriendsStore) values[1]).scheduleTimeout());
        }
        return false;
    }
}
