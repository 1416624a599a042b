/*
 * Reacts to the system download-complete broadcast for the app's update package. Broadcasts whose
 * download id differs from the id saved for the current update version are ignored. For a match,
 * it asks DownloadManager for that download's status. Success hands the local file URI and version
 * to the owning UpdateDownloader, and failure stores update status 2 and posts it on the EventBus.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import de.greenrobot.event.EventBus;

final class DownloadCompleteReceiver extends BroadcastReceiver {
    private UpdateDownloader owner;

    DownloadCompleteReceiver(UpdateDownloader owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = context.getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE);
        // The id is read from "DownloadUpdateId" plus the saved update version, the same
        // per-version key UpdateDownloader.onDownloadReady writes.
        long id = prefs.getLong("DownloadUpdateId"
                + prefs.getInt("UpdateVersion", -1), -1L);
        if (id >= 0 && (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) == id)) {
            DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
            long refid = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(refid));
            if (cursor.moveToFirst()) {
                int i = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (i == DownloadManager.STATUS_SUCCESSFUL) {
                    String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    this.owner.markReadyToInstall(context, localUri, prefs.getInt("UpdateVersion", -1));
                    return;
                }
                // Any other status, such as still running or paused, leaves the preferences and
                // listeners untouched.
                if (i == DownloadManager.STATUS_FAILED) {
                    prefs.edit().putInt("UpdateCheckStatus", 2).apply();
                    EventBus.getDefault().post(new UpdateStatusEvent(2));
                }
            }
        }
    }
}
