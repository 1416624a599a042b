/*
 * Handles the Yes button of a RateDialog: tracks "Yes", calls RateDialog.disableRateDialog, opens
 * the store page through RateDialog, then dismisses.
 */
package unnamed;

import android.content.DialogInterface;

final class RateDialogYesListener implements DialogInterface.OnClickListener {
    private RateDialog dialog;

    RateDialogYesListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        RateDialog.trackAction(dialog, "Yes");
        RateDialog.disableRateDialog(dialog);
        RateDialog.openStorePage(dialog);
        dialogInterface.dismiss();
    }
}
