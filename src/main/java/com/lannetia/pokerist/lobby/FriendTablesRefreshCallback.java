/*
 * Ignores the answer once the lobby is inactive. On success it hands the desks parsed from the
 * response body to the lobby; on failure it falls back to a new table search.
 */
package com.lannetia.pokerist.lobby;

import unnamed.DesksParser;
import unnamed.Response;
import unnamed.ValueListener;

// Updates the seats of the shown tables from the refreshed ones
final class FriendTablesRefreshCallback implements ValueListener {
    private final Lobby lobby;

    FriendTablesRefreshCallback(Lobby lobby) {
        this.lobby = lobby;
    }

    @Override
    public final void accept(Response response) {
        if (this.lobby.isInactive()) {
            return;
        }
        if (response.isOk) {
            // The body is cast to DesksParser, so a successful answer must carry one.
            this.lobby.updateFriendTables(((DesksParser) response.body).getDesks());
        } else {
            this.lobby.searchTables();
        }
    }
}
