package com.lannetia.pokerist;

import com.lannetia.pokeristPitaya.R;

import com.lannetia.pokerist.game.AmountSelectorDialog;

import unnamed.BaseDialog;
import unnamed.LimitParser;
import unnamed.Response;
import unnamed.ValueListener;

/**
 * Handles the server's reply about how much may be transferred. It hides the wait indicator first,
 * then shows the server's error, a limit-reached notice, or an amount dialog whose Send button
 * leads to TransferConfirmListener.
 */
final class TransferLimitCallback implements ValueListener {

    private BaseGameActivity activity;
    private int recipientId;
    private long balance;

    TransferLimitCallback(BaseGameActivity activity, int recipientId, long balance) {
        this.activity = activity;
        this.recipientId = recipientId;
        this.balance = balance;
    }

    @Override
    public final void accept(Response response) {
        BaseGameActivity current = activity;
        current.getDialogController().dismissWaitIndicator();
        if (response.isOk) {
            LimitParser parser = (LimitParser)response.body;
            long maxTransfer = parser.getLimit().longValue();
            // 1000 is the smallest amount the dialog offers: a limit of 999 leaves no valid
            // amount, so the limit-reached notice shows, while a limit of 5000 opens a dialog
            // bounded by 1000 and 5000.
            if (maxTransfer < 1000L) {
                BaseDialog.show(current, R.string.Limit_reached, R.string.Transaction_limit_exceeded__Please_wait_24_hours_to_make_another_transfer);
            }
            else {
                BaseGameActivity owner = activity;
                int playerId = recipientId;
                long balance = this.balance;

                AmountSelectorDialog dialog = new AmountSelectorDialog(owner);
                dialog.setTitle(R.string.TRANSFER_CHIPS);
                // The balance given to the constructor is passed as the third bound, alongside the
                // minimum and the server's limit.
                dialog.setLimits(1000L, maxTransfer, balance);
                dialog.setPositiveButton(R.string.SEND, new TransferConfirmListener(owner, playerId));
                dialog.show();
            }
        }
        else {
            // A failed reply shows the server's own message under the Error title.
            BaseDialog.show(current, activity.getString(R.string.Error), response.serverMessage);
        }
    }
}
