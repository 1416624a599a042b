/*
 * When the friends store reports a failed update, shows the no-friends-playing message unless the
 * animator is on child 0; always returns false.
 */
package com.lannetia.pokerist.lobby;

import com.lannetia.pokeristPitaya.R;

import unnamed.MessageBusListener;

final class UpdateFailedHandler implements MessageBusListener {
    private FriendsPanel panel;

    UpdateFailedHandler(FriendsPanel friendsPanel) {
        this.panel = friendsPanel;
    }

    public final boolean handle(Object[] values) {
        if (this.panel.animator.getDisplayedChild() != 0) {
            this.panel.showMessage(R.string.No_friends_playing);
        }
        return false;
    }
}
