/*
 * Finishes the host activity whenever the update dialog is dismissed, so UpdateDialogFragment's
 * screen closes together with its dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    private UpdateDialogFragment fragment;

    DialogDismissListener(UpdateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Activity activity = fragment.getActivity();
        // Skipped when the fragment is already detached.
        if (activity != null) {
            activity.finish();
        }
    }
}
