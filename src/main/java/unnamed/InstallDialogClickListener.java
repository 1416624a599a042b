/*
 * Install button of the update dialog for status 5: opens the saved package for installation and
 * dismisses the dialog, which also closes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

final class InstallDialogClickListener implements DialogInterface.OnClickListener {
    private Activity activity;

    InstallDialogClickListener(UpdateDialogFragment fragment, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UpdateManager.installUpdate(activity);
        dialog.dismiss();
    }
}
