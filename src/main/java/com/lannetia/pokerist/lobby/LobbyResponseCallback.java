/*
 * Handles a player profile reply. When it succeeded and the lobby is still active, the parsed
 * player is copied into the lobby's shared properties object using the app's message source, and
 * that object is then given to the table controls.
 */
package com.lannetia.pokerist.lobby;

import com.lannetia.pokerist.GameApplication;

import unnamed.PlayerProperties;
import unnamed.ProfileParser;
import unnamed.Response;
import unnamed.ValueListener;

final class LobbyResponseCallback implements ValueListener {
    private Lobby lobby;

    LobbyResponseCallback(Lobby lobby) {
        this.lobby = lobby;
    }

    public final void accept(Response playerResponse) {
        if (playerResponse.isOk && !this.lobby.isInactive()) {
            ProfileParser playerInfo = (ProfileParser) playerResponse.body;
            PlayerProperties properties = this.lobby.table;
            properties.copyTo(playerInfo.getPlayer(), ((GameApplication) this.lobby.getActivity().getApplication()).getMessageSource());
            this.lobby.tableControls.setPlayer(properties);
        }
    }
}
