/*
 * Runs the update flow around a status integer and per-version keys in the app's shared
 * preferences: 0 none, 1 available, 2 error, 3 checking, 5 ready to install, with 4 read by the UI
 * as downloading. checkForUpdate writes status 3 and queues a Volley request whose listeners store
 * the result. saveUpdateAvailable and markReadyToInstall record the later steps, and installUpdate
 * opens the stored package. Each status write here is committed before its UpdateStatusEvent is
 * posted, so subscribers that re-read preferences see the new value.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.lannetia.pokerist.GameApplication;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import de.greenrobot.event.EventBus;

public class UpdateManager {
    /**
     * Non-null while a check is in flight; the response and error listeners reset it to null, and
     * dismiss cancels it.
     */
    JsonObjectRequest request;

    public void onShow(Context context) {
    }

    /**
     * Preferences are not touched here, so a stored status of 3 stays as it is.
     */
    public void dismiss(Context context) {
        if (this.request != null) {
            this.request.cancel();
            this.request = null;
        }
    }

    public static void installUpdate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("PokeristSharedPreferenses",
                Context.MODE_PRIVATE);
        // Looks up the local file URL under UpdateLocalURL plus the saved version, for example
        // UpdateLocalURL42 for version 42.
        String url = preferences.getString("UpdateLocalURL" + preferences.getInt("UpdateVersion", -1),
                null);
        Intent intent = new Intent("android.intent.action.VIEW");
        // The package-archive MIME type hands the file to the platform's package installer.
        intent.setDataAndType(Uri.parse(url),
                "application/vnd.android.package-archive");
        // Needed because the context passed in need not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Stores status 5 and the downloaded file URL under the version-specific key that
     * installUpdate reads.
     */
    protected static void markReadyToInstall(Context context, String url, int versionCode) {
        context.getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE).edit()
                .putInt("UpdateCheckStatus", 5).putString("UpdateLocalURL" + versionCode,
                url).commit();
        EventBus.getDefault().post(new UpdateStatusEvent(5));
    }

    public void onDownloadStart(Context context) {
    }

    public void onDownloadReady(Context context, String url, int version) {
    }

    /**
     * Does nothing while a previous check is still pending, so repeated taps queue only one
     * request.
     */
    public final void checkForUpdate(GameApplication application, UpdateProgressListener listener) {
        if (this.request == null) {
            SharedPreferences sharedPreferences = application.getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE);
            // Status 3 is committed and announced before the request is queued, so the button
            // shows checking at once.
            sharedPreferences.edit().putInt("UpdateCheckStatus", 3).commit();
            EventBus.getDefault().post(new UpdateStatusEvent(3));
            String url = DeviceTracker
                    .addDeviceParams(application,
                            UrlBuilder.https().host("api.cardgame.example")
                                    .path("poker/automation/updates/android.php")
                                    .withParam("cmd", "check")).toString();
            JsonObjectRequest updateCheckRequest = new JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    (org.json.JSONObject) null,
                    new UpdateCheckResponseListener(this, sharedPreferences,
                            listener, application), new UpdateCheckErrorListener(this,
                    sharedPreferences, listener));
            updateCheckRequest.setShouldCache(false);
            // Timeout 5000 ms, two retries, backoff 2.0: Volley raises the timeout to 15000 ms and
            // then to 45000 ms.
            updateCheckRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 2.0f));
            application.getRequestQueue().add(updateCheckRequest);
            // Recorded after queueing; the listeners clear it when the response or error arrives.
            this.request = updateCheckRequest;
        }
    }

    /**
     * Writes the check time, status 1, URL, version and optional flag in one commit; the URL and
     * flag are keyed by version, for example UpdateURL42 and UpdateIsOptional42.
     */
    protected void saveUpdateAvailable(Context context, int versionCode, String url, boolean optional,
            UpdateProgressListener listener) {
        context.getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE).edit()
                .putLong("LastUpdateCheckTime", System.currentTimeMillis())
                .putInt("UpdateCheckStatus", 1)
                .putString("UpdateURL" + versionCode, url)
                .putInt("UpdateVersion", versionCode)
                .putBoolean("UpdateIsOptional" + versionCode, optional)
                .commit();
        listener.onProgress(1);
        EventBus.getDefault().post(new UpdateStatusEvent(1));
    }
}
