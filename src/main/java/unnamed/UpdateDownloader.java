/*
 * Update manager variant that fetches the update package through Android's DownloadManager and
 * tracks it in shared preferences. Download ids are saved per version under "DownloadUpdateId"
 * plus the version number. The two receivers registered in onShow read that entry back to react to
 * completion and notification clicks. Status is reported both as the integer "UpdateCheckStatus"
 * preference and as an UpdateStatusEvent on the default EventBus.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import de.greenrobot.event.EventBus;

public final class UpdateDownloader extends UpdateManager {
    private final BroadcastReceiver downloadCompleteReceiver = new DownloadCompleteReceiver(this);
    private final BroadcastReceiver notificationClickReceiver = new NotificationClickReceiver(this);

    @Override
    public void onShow(Context context) {
        super.onShow(context);

        context.registerReceiver(this.downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        context.registerReceiver(this.notificationClickReceiver, new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
    }

    @Override
    public void dismiss(Context context) {
        super.dismiss(context);

        // dismiss must follow an onShow on the same context, since unregisterReceiver throws for a
        // receiver that is not registered.
        context.unregisterReceiver(this.downloadCompleteReceiver);
        context.unregisterReceiver(this.notificationClickReceiver);
    }

    @Override
    public void onDownloadReady(Context context, String url, int version) {
        Uri uri = Uri.parse(url);
        // The file keeps the URL's last path segment, so a URL ending in "/game.apk" is saved as
        // Downloads/game.apk.
        String filename = uri.getLastPathSegment();
        // Creates the public Downloads directory first so the request's destination exists.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();

        SharedPreferences prefs = context.getSharedPreferences(
                "PokeristSharedPreferenses", Context.MODE_PRIVATE);

        long id;
        try {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // Both mobile data and Wi-Fi are allowed, but not while roaming.
            id = downloadManager.enqueue(new DownloadManager.Request(uri)
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                    .setAllowedOverRoaming(false)
                    .setTitle("Texas Poker update")
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
            );
        } catch (Exception exception) {
            // Any exception while enqueueing stores status 2 and returns without saving an id.
            prefs.edit().putInt("UpdateCheckStatus", 2).apply();
            EventBus.getDefault().post(new UpdateStatusEvent(2));

            return;
        }

        // Saves the id under the version-specific key that both receivers compare broadcasts
        // against.
        prefs.edit()
                .putLong("DownloadUpdateId" + version, id)
                .putInt("UpdateCheckStatus", 4)
                .apply();

        EventBus.getDefault().post(new UpdateStatusEvent(4));
    }

    /**
     * Skips a fresh download when the same version and URL were stored before and their download
     * exists. A finished download reports progress 5 and goes straight to install, and a running
     * one reports progress 4 and status 4. Every other case falls through to the parent's
     * handling: a new version or URL, no positive saved id, no matching row, or a pending, paused
     * or failed download.
     */
    @Override
    protected void saveUpdateAvailable(Context context, int version, String url, boolean isForced, UpdateProgressListener updateProgressListener) {
        SharedPreferences prefs = context.getSharedPreferences(
                "PokeristSharedPreferenses", Context.MODE_PRIVATE);
        int previousVersion = prefs.getInt("UpdateVersion", -1);
        String previousUrl = prefs.getString("UpdateURL" + version, null);
        if (previousVersion == version && url.equals(previousUrl)) {
            long id = prefs.getLong("DownloadUpdateId" + version, -1);
            if (id > 0) {
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        updateProgressListener.onProgress(5);
                        markReadyToInstall(context, cursor.getString(
                                cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)), version);

                        return;
                    } else if (status == DownloadManager.STATUS_RUNNING) {
                        updateProgressListener.onProgress(4);
                        prefs.edit().putInt("UpdateCheckStatus", 4).apply();
                        EventBus.getDefault().post(new UpdateStatusEvent(4));

                        return;
                    }
                }
            }
        }

        super.saveUpdateAvailable(context, version, url, isForced, updateProgressListener);
    }

    @Override
    public void onDownloadStart(Context context) {
        // Opens the system's downloads list activity.
        context.startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
    }
}
