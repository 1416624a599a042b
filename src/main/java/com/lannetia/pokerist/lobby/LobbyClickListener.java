/*
 * Routes a click to the lobby's add-desk handler with the desks gallery, the clicked view,
 * position 0 and id 0.
 */
package com.lannetia.pokerist.lobby;

import android.view.View;

final class LobbyClickListener implements View.OnClickListener {
    private Lobby lobby;

    LobbyClickListener(Lobby lobby) {
        this.lobby = lobby;
    }

    public final void onClick(View view) {
        this.lobby.onAddDeskClick(this.lobby.desksGallery, view, 0, 0L);
    }
}
