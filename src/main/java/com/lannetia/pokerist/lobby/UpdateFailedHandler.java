package com.lannetia.pokerist.lobby;

import com.lannetia.pokeristPitaya.R;

import unnamed.ResponseListener2;

final class UpdateFailedHandler implements ResponseListener2 {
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
