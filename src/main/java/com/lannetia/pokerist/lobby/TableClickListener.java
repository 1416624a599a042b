/*
 * Opens the table stored in the clicked view's tag. Views with no tag are ignored, so rows must
 * carry a TableSettings tag to respond.
 */
package com.lannetia.pokerist.lobby;

import android.view.View;

import unnamed.TableSettings;

final class TableClickListener implements View.OnClickListener {
    private Lobby lobby;

    TableClickListener(Lobby lobby) {
        this.lobby = lobby;
    }

    public final void onClick(View view) {
        TableSettings info = (TableSettings) view.getTag();
        if (info != null) {
            this.lobby.openTable(info);
        }
    }
}
