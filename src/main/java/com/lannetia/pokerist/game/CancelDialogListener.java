/*
 * Sets the table's pending seat to -1 when a dialog using this listener is cancelled, the same
 * reset JoinResponseHandler does after a join reply.
 */
package com.lannetia.pokerist.game;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnCancelListener {
    private GameDeskFragment table;

    CancelDialogListener(GameDeskFragment table) {
        this.table = table;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        table.pendingSeatIndex = -1;
    }
}
