/*
 * Closes the profile dialog and sends a gift to the player it had selected.
 */
package com.lannetia.pokerist.game;

import android.view.View;

import unnamed.PlayerProperties;

final class ConfirmDialogListener implements View.OnClickListener {
    private GameDeskFragment table;

    ConfirmDialogListener(final GameDeskFragment table) {
        this.table = table;
    }

    @Override
    public final void onClick(View inquiry) {
        table.profileDialog.dismiss();
        // The selected player is cast to PlayerProperties, and any other type would throw
        // ClassCastException.
        table.sendGift((PlayerProperties) table.profileDialog.getSelectedPlayer());
    }
}
