/*
 * Handles the reply to a chip transfer: it stops the wait indicator; on success it lowers the
 * local player's amount, tracks the transfer and confirms it, otherwise it shows the server's
 * message.
 */
package com.lannetia.pokerist;

import com.lannetia.pokeristPitaya.R;

import unnamed.BaseDialog;
import unnamed.Response;
import unnamed.ValueListener;

final class TransferResultCallback implements ValueListener {

    private BaseGameActivity activity;
    private GameApplication application;
    private long amount;

    TransferResultCallback(BaseGameActivity activity, GameApplication application, long amount) {
        this.activity = activity;
        this.application = application;
        this.amount = amount;
    }

    @Override
    public final void accept(Response response) {
        BaseGameActivity current = activity;
        current.getDialogController().stopWaitIndicator();
        if (response.isOk) {
            // The new amount is computed locally from the gold amount: 10000 before a transfer of
            // 2500 is stored as 7500 through editPlayer().setRealAmount.
            application.editPlayer().setRealAmount(Long.valueOf(application.getPlayer().getGoldAmount() - amount));
            application.getTracker().a("Transfer", "Sent", null, Long.valueOf(amount));
            BaseDialog.show(current, R.string.Transfer_completed, R.string.You_have_successfully_sent_money);
        }
        else {
            BaseDialog.show(current, activity.getString(R.string.Transfer_error), response.serverMessage);
        }
    }
}
