/*
 * Click listener for the message dialog's OK button; a tap dismisses the dialog rather than
 * cancelling it.
 */
package unnamed;

import android.view.View;

final class MessageDialogDismissListener implements View.OnClickListener {
    private MessageDialog dialog;

    MessageDialogDismissListener(final MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
