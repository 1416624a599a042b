/*
 * Selection listener for the rows of the friends-online table. Selecting and deselecting a row
 * both pass that row's item to the controller's profile handler and post a BalloonDismissEvent on
 * the default EventBus.
 */
package com.lannetia.pokerist.mainmenu;

import com.lannetia.pokerist.widget.topdetailstableview.SelectionListener;

import unnamed.PlayerProperties;
import de.greenrobot.event.EventBus;

final class FriendRowClickListener implements SelectionListener {

    private FriendsOnlineController controller;

    FriendRowClickListener(FriendsOnlineController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSelected(Object item) {
        controller.friendSelectionHandler.setPlayer((PlayerProperties)item);
        EventBus.getDefault().post(new BalloonDismissEvent());
    }

    @Override
    public final void onDeselected(Object item) {
        // Deselection hands over the same item as selection and does not clear the handler.
        controller.friendSelectionHandler.setPlayer((PlayerProperties)item);
        EventBus.getDefault().post(new BalloonDismissEvent());
    }
}
