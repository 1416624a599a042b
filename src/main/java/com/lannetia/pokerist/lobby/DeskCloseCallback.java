/*
 * Reads the TableSettings that DeskAdapter's bind tagged on the close button and asks the lobby to
 * close that table; a view without a tag is ignored.
 */
package com.lannetia.pokerist.lobby;

import android.view.View;

import unnamed.TableSettings;

// Closes the table of the clicked desk
final class DeskCloseCallback implements View.OnClickListener {
    private final Lobby lobby;

    DeskCloseCallback(Lobby lobby) {
        this.lobby = lobby;
    }

    @Override
    public final void onClick(View view) {
        TableSettings table = (TableSettings) view.getTag();
        if (table != null) {
            this.lobby.closeTable(table);
        }
    }
}
