/*
 * Closes the profile dialog first and then asks the table to show its rebuy dialog, so the profile
 * dialog is gone before the rebuy dialog opens.
 */
package com.lannetia.pokerist.game;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    private GameDeskFragment table;

    DismissDialogListener(GameDeskFragment table) {
        this.table = table;
    }

    @Override
    public final void onClick(View view) {
        table.profileDialog.dismiss();
        table.showRebuyDialog();
    }
}
