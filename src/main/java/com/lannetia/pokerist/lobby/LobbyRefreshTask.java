/*
 * Runnable that makes the lobby refresh its friend tables when run.
 */
package com.lannetia.pokerist.lobby;

final class LobbyRefreshTask implements Runnable {
    private Lobby lobby;

    LobbyRefreshTask(Lobby lobby) {
        this.lobby = lobby;
    }

    public final void run() {
        this.lobby.refreshFriendTables();
    }
}
