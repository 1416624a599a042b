package com.lannetia.pokerist;

import com.lannetia.pokeristPitaya.R;

import unnamed.NotEnoughChipsDialog;

/**
 * Checks that the player has enough chips for a transfer before asking the server how much may be sent.
 */
public final class ChipsRequirement {

    /** The smallest amount that can be transferred. */
    private static final long MIN_TRANSFER = 1000L;

    private ChipsRequirement() {
    }

    public static void checkChips(BaseGameActivity activity, int recipientId, long balance) {
        // Below 1000 chips the server is not asked at all, and the dialog names the minimum
        // instead.
        if (balance < MIN_TRANSFER) {
            new NotEnoughChipsDialog(activity, MIN_TRANSFER).show();
            return;
        }
        // The wait message is shown while the server is asked for the transfer limit.
        activity.getDialogController().showWaitMessage(R.string.Please_wait);
        GameApplication application = (GameApplication) activity.getApplication();
        application.getProtocolClient().getTransferLimit(new TransferLimitCallback(activity, recipientId, balance));
    }
}
