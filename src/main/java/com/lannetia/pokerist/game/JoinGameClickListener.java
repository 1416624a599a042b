/*
 * Dialog button handler that joins the pending seat using the desk's getTnBuyin amount instead of
 * an amount chosen by the user.
 */
package com.lannetia.pokerist.game;

import android.content.DialogInterface;

import com.lannetia.pokeristPitaya.R;

final class JoinGameClickListener implements DialogInterface.OnClickListener {
    private GameDeskFragment table;

    JoinGameClickListener(GameDeskFragment table) {
        this.table = table;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Closes the dialog before the progress indicator appears, and the server reply goes to
        // table.joinCallback.
        dialog.dismiss();
        table.showProgress(R.string.Joining_the_game);
        table.gameApi.joinDesk(table.deskModel.getTableId(), table.pendingSeatIndex, table.deskModel.getTnBuyin(), table.joinCallback);
    }
}
