package com.lannetia.pokerist.lobby;

import android.view.View;

// Shows the stakes in place of the friends and looks for tables at the selected stake
final class SwitchToStakeClickListener implements View.OnClickListener {
    private final Lobby lobby;

    SwitchToStakeClickListener(Lobby lobby) {
        this.lobby = lobby;
    }

    @Override
    public final void onClick(View view) {
        // Friends are cleared before the stake view shows and before the stake search starts.
        this.lobby.challengesPanel.clear();
        this.lobby.showStakeView();
        this.lobby.searchTables();
    }
}
