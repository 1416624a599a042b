/*
 * Receives download-notification clicks and works out whether the clicked download is the update
 * download saved for the current update version.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

final class NotificationClickReceiver extends BroadcastReceiver {
    NotificationClickReceiver(UpdateDownloader updateDownloader) {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = context.getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE);
        long id = prefs.getLong("DownloadUpdateId"
                + prefs.getInt("UpdateVersion", -1), -1L);
        boolean isUpdateDownload;
        // A negative stored id means no update download is recorded. Otherwise the broadcast must
        // carry exactly that id to count as the update download.
        if ((id < 0) || (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != id)) {
            isUpdateDownload = false;
        } else {
            isUpdateDownload = true;
        }
    }
}
