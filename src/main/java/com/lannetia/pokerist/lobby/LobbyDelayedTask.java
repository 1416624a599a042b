/*
 * Runnable that starts the lobby's table search when it is run.
 */
package com.lannetia.pokerist.lobby;

final class LobbyDelayedTask implements Runnable {
    private Lobby lobby;

    LobbyDelayedTask(Lobby lobby) {
        this.lobby = lobby;
    }

    public final void run() {
        this.lobby.searchTables();
    }
}
