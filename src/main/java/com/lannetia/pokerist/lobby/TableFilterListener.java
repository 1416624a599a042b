/*
 * On any filter change, asks the lobby to post its tick runnable with a delay value of 1000.
 */
package com.lannetia.pokerist.lobby;

final class TableFilterListener implements SelectionListener {
    private Lobby lobby;

    TableFilterListener(Lobby lobby) {
        this.lobby = lobby;
    }

    public final void onSelectionChanged(int position) {
        this.lobby.postRefresh(this.lobby.tickRunnable, 1000);
    }
}
