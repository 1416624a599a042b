/*
 * Download button of the update dialog: passes the saved update URL and version to the manager,
 * then starts the download and closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class DownloadDialogClickListener implements DialogInterface.OnClickListener {
    private Activity activity;
    private UpdateDialogFragment fragment;

    DownloadDialogClickListener(UpdateDialogFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SharedPreferences preferences = activity.getSharedPreferences(
                "PokeristSharedPreferenses", Context.MODE_PRIVATE);
        // Gives -1 when no update was saved, which leads to the key UpdateURL-1 and a null URL.
        int version = preferences.getInt("UpdateVersion", -1);
        // For version 42 the URL is read from the key UpdateURL42, as written by
        // saveUpdateAvailable.
        fragment.getUpdateManager().onDownloadReady(activity,
                preferences.getString("UpdateURL" + version, null), version);
        fragment.getUpdateManager().onDownloadStart(activity);
        // Dismissing also finishes the activity through DialogDismissListener.
        dialog.dismiss();
    }
}
