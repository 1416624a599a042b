package com.lannetia.pokerist.mainmenu;

import com.lannetia.pokerist.widget.topdetailstableview.SelectionListener;

import unnamed.FriendSelectedEvent;
import unnamed.PlayerProperties;
import unnamed.aoj;

final class FriendRowClickListener implements SelectionListener {

    private FriendsOnlineController controller;

    FriendRowClickListener(FriendsOnlineController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSelected(Object item) {
        controller.friendSelectionHandler.setPlayer((PlayerProperties)item);
        aoj.a().c(new FriendSelectedEvent());
    }

    @Override
    public final void onDeselected(Object item) {
        controller.friendSelectionHandler.setPlayer((PlayerProperties)item);
        aoj.a().c(new FriendSelectedEvent());
    }
}
