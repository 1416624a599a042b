/*
 * Runnable that FriendsOnlineController posts 700 ms after the start runnable, to stop the friends
 * table's scroll.
 */
package com.lannetia.pokerist.mainmenu;

final class StopScrollRunnable implements Runnable {

    private FriendsOnlineController controller;

    StopScrollRunnable(FriendsOnlineController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.friendsTable.stopScroll();
    }
}
