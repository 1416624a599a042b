/*
 * Receives a refreshed table list and shares the lobby's pendingCount sequence with
 * TableListLoadCallback, so a newer request of either kind makes this reply stale. A success sets
 * the tables and passes them to the challenges panel, and a failure sets an empty table array.
 */
package com.lannetia.pokerist.lobby;

import unnamed.DesksParser;
import unnamed.Response;
import unnamed.TableSettings;
import unnamed.ValueListener;

final class TableListRefreshCallback implements ValueListener {
    private int requestId;
    private Lobby lobby;

    TableListRefreshCallback(Lobby lobby) {
        this.lobby = lobby;
        this.requestId = ++this.lobby.pendingCount;
    }

    public final void accept(Response response) {
        // Only the latest request is handled
        if (!this.lobby.isInactive() && this.lobby.challengesPanel != null && this.requestId == this.lobby.pendingCount) {
            TableSettings[] tables;
            if (response.isOk) {
                tables = ((DesksParser) response.body).getDesks();
                this.lobby.setFriendTables(tables);
                this.lobby.challengesPanel.onTablesLoaded(tables);
                return;
            }
            this.lobby.setFriendTables(new TableSettings[0]);
        }
    }
}
