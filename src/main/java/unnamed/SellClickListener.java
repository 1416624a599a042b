/*
 * Positive-button handler for sell dialogs that dismisses the dialog and then starts the removal
 * or sale request.
 */
package unnamed;

import android.content.DialogInterface;

final class SellClickListener implements DialogInterface.OnClickListener {
    private GiftSellDialogBase dialog;

    SellClickListener(GiftSellDialogBase dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface listener, int button) {
        listener.dismiss();
        dialog.sell();
    }
}
