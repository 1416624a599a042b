/*
 * Exchange variant of AmountConfirmDialog: confirming passes the selected amount to
 * table.exchange, and its getProgress hook makes the player stand up, unlike ExchangeDialog, whose
 * hook does nothing.
 */
package com.lannetia.pokerist.game;

import android.content.Context;

import com.lannetia.pokeristPitaya.R;

final class CancellableExchangeDialog extends AmountConfirmDialog {
    private GameDeskFragment table;

    CancellableExchangeDialog(GameDeskFragment table, Context context, int stake) {
        super(context, R.string.EXCHANGE);
        this.table = table;
    }

    @Override
    protected final void onConfirmed(AmountSelectorDialog dialog) {
        table.exchange(dialog.bindCloseButton());
    }
    @Override
    protected final void getProgress() {
        table.standUp();
    }
}
