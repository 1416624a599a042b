/*
 * Positive button of the update dialog while the status is 4: calls UpdateManager.onDownloadStart
 * and dismisses the dialog, which also finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

final class LaterDialogClickListener implements DialogInterface.OnClickListener {
    private Activity activity;
    private UpdateDialogFragment fragment;

    LaterDialogClickListener(UpdateDialogFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.getUpdateManager().onDownloadStart(activity);
        dialog.dismiss();
    }
}
