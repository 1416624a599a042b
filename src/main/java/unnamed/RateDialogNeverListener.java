/*
 * Handles the Never button of a RateDialog: tracks the action as "Never", calls
 * RateDialog.disableRateDialog, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class RateDialogNeverListener implements DialogInterface.OnClickListener {
    private RateDialog dialog;

    RateDialogNeverListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        RateDialog.trackAction(dialog, "Never");
        RateDialog.disableRateDialog(dialog);
        dialogInterface.dismiss();
    }
}
