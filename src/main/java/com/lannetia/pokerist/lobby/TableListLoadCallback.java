/*
 * Receives a table list reply for the lobby. Each instance takes a new request number from the
 * lobby's pendingCount when it is built.
 */
package com.lannetia.pokerist.lobby;

import com.lannetia.pokeristPitaya.R;

import unnamed.DesksParser;
import unnamed.Response;
import unnamed.TableSettings;
import unnamed.ValueListener;

final class TableListLoadCallback implements ValueListener {
    private int requestId;
    private Lobby lobby;

    TableListLoadCallback(Lobby lobby) {
        this.lobby = lobby;
        this.requestId = ++this.lobby.pendingCount;
    }

    public final void accept(Response response) {
        // Only the latest request is handled
        if (!this.lobby.isInactive() && this.requestId == this.lobby.pendingCount && this.lobby.stakeFriendsButtonSwitcher.getDisplayedChild() == 0) {
            TableSettings[] tables;
            if (response.isOk) {
                tables = ((DesksParser) response.body).getDesks();
                this.lobby.updateFriendTables(tables);
                this.lobby.setFriendTables(tables);
                return;
            }
            this.lobby.showMessage2(R.string.Tables_not_found);
        }
    }
}
