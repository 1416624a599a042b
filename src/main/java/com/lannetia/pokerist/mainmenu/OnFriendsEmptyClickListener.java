/*
 * Click handler for the empty friends-online view. It asks the root fragment to open the friends
 * list, which shows the friend requests page.
 */
package com.lannetia.pokerist.mainmenu;

import android.view.View;

final class OnFriendsEmptyClickListener implements View.OnClickListener {

    private FriendsOnlineController controller;

    OnFriendsEmptyClickListener(FriendsOnlineController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        controller.fragment.openFriendsList();
    }
}
