/*
 * Send-button handler of the amount dialog: it reads the chosen amount, shows a sending indicator
 * and asks the protocol client to transfer that amount to the stored recipient, with
 * TransferResultCallback handling the reply.
 */
package com.lannetia.pokerist;

import android.content.DialogInterface;

import com.lannetia.pokeristPitaya.R;

import com.lannetia.pokerist.game.AmountSelectorDialog;

final class TransferConfirmListener implements DialogInterface.OnClickListener {

    private BaseGameActivity activity;
    private int recipientId;

    TransferConfirmListener(BaseGameActivity activity, int recipientId) {
        this.activity = activity;
        this.recipientId = recipientId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BaseGameActivity current = activity;
        int playerId = recipientId;
        // The amount is read after dismiss; the dialog must be an AmountSelectorDialog, or the
        // cast throws.
        long amount = ((AmountSelectorDialog)dialog).bindCloseButton();
        current.getDialogController().showWaitMessage(R.string.Sending);
        GameApplication application = (GameApplication)current.getApplication();
        application.getProtocolClient().transfer(playerId, amount, new TransferResultCallback(current, application, amount));
    }
}
