/*
 * Buy-in variant of AmountConfirmDialog: confirming joins the table's pending seat with the
 * selected amount, and its getProgress hook clears the pending seat.
 */
package com.lannetia.pokerist.game;

import android.content.Context;

import com.lannetia.pokeristPitaya.R;

final class BuyInDialog extends AmountConfirmDialog {
    private GameDeskFragment table;

    BuyInDialog(GameDeskFragment table, Context context, int stake) {
        super(context, R.string.BUY_INTO_GAME);
        this.table = table;
    }

    @Override
    protected final void onConfirmed(AmountSelectorDialog dialog) {
        table.showProgress(R.string.Joining_the_game);
        // Sends the amount read through bindCloseButton as the buy-in, and the server reply goes
        // to table.joinCallback.
        table.gameApi.joinDesk(table.deskModel.getTableId(), table.pendingSeatIndex, dialog.bindCloseButton(), table.joinCallback);
    }

    @Override
    protected final void getProgress() {
        // -1 is the value these classes use for no pending seat.
        table.pendingSeatIndex = -1;
    }
}
