/*
 * Handles the Not Now button of a RateDialog: tracks "NotNow" and dismisses, without the disable
 * call the Never and Yes listeners make.
 */
package unnamed;

import android.content.DialogInterface;

final class RateDialogNotNowListener implements DialogInterface.OnClickListener {
    private RateDialog dialog;

    RateDialogNotNowListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        RateDialog.trackAction(dialog, "NotNow");
        dialogInterface.dismiss();
    }
}
