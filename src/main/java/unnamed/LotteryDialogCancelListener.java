/*
 * Click listener attached to the lottery dialog's footer view; a tap cancels the dialog.
 */
package unnamed;

import android.view.View;

final class LotteryDialogCancelListener implements View.OnClickListener {
    private LotteryNotificationDialog dialog;

    LotteryDialogCancelListener(final LotteryNotificationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
    }
}
