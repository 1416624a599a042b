/*
 * Receives the server reply to a status change sent from the profile's status field, keeping the
 * application and the requested status until the reply comes.
 */
package com.lannetia.pokerist.mainmenu;

import android.widget.Toast;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

import unnamed.Response;
import unnamed.ValueListener;

final class StatusUpdateCallback implements ValueListener {
    private GameApplication application;
    private String newStatus;

    StatusUpdateCallback(final GameApplication application, final String newStatus) {
        this.application = application;
        this.newStatus = newStatus;
    }

    @Override
    public void accept(Response response) {
        // On success the status is stored on the player, a Profile StatusChanged tracker event
        // with value 1 is recorded, and a long toast confirms it.
        if (response.isOk) {
            application.editPlayer().setStatus(newStatus);
            application.getTracker().a("Profile", "StatusChanged", null, Long.valueOf(1L));
            Toast.makeText(
                    application,
                    application.getString(R.string.status_changed, newStatus),
                    Toast.LENGTH_LONG).show();
        } else {
            // On failure the player's current status is written back unchanged.
            application.editPlayer().setStatus(application.getPlayer().getStatus());
        }
    }
}
