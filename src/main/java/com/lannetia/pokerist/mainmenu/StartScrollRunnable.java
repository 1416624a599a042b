/*
 * Runnable that FriendsOnlineController posts to start the friends table's scroll after a delay.
 */
package com.lannetia.pokerist.mainmenu;

final class StartScrollRunnable implements Runnable {

    private FriendsOnlineController controller;

    StartScrollRunnable(FriendsOnlineController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.friendsTable.startScroll();
    }
}
