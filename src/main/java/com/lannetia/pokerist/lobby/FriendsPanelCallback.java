package com.lannetia.pokerist.lobby;

import android.view.View;
import android.widget.AdapterView;

import unnamed.DeskInfo;
import unnamed.TableSettings;

// Brings the table of the selected friend to the middle of the desks
final class FriendsPanelCallback implements AdapterView.OnItemSelectedListener {
    private final Lobby lobby;

    FriendsPanelCallback(Lobby lobby) {
        this.lobby = lobby;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        DeskInfo friend = (DeskInfo) parent.getItemAtPosition(position);
        // Nothing to move without a selected friend or before the desks gallery exists.
        if (friend == null || this.lobby.desksGallery == null) {
            return;
        }
        int count = this.lobby.friendTables.size();
        // Desk i sits at gallery position i + 1. A friend with no listed table leaves the
        // selection unchanged.
        for (int i = 0; i < count; i++) {
            if (((TableSettings) this.lobby.friendTables.get(i)).getTableId() == friend.getDeskId()) {
                // The first desk of the gallery is the button that creates a table
                this.lobby.desksGallery.setSelection(i + 1, true);
                return;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
