package com.lannetia.pokerist.lobby;

import android.view.View;

// Shows the friends in place of the stakes and looks for the friends' tables
final class SwitchToFriendsClickListener implements View.OnClickListener {
    private final Lobby lobby;

    SwitchToFriendsClickListener(Lobby lobby) {
        this.lobby = lobby;
    }

    @Override
    public final void onClick(View view) {
        this.lobby.showFriendsView();
        // The view switches first, so the search below runs with the friends view shown.
        this.lobby.challengesPanel.loadFriends();
        this.lobby.searchTables();
    }
}
