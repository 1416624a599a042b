/*
 * Interprets the update check response and stores the result as a status. A missing or negative
 * version means no update (status 0, with the check time recorded). A version with no URL is an
 * error (status 2). Otherwise UpdateManager.saveUpdateAvailable records status 1 with the URL and
 * the optional flag. The pending request is cleared first, so a new check can start whatever the
 * outcome.
 */
package unnamed;

import com.android.volley.Response.Listener;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lannetia.pokerist.GameApplication;

import org.json.JSONObject;
import de.greenrobot.event.EventBus;

final class UpdateCheckResponseListener implements Listener {
    private UpdateManager manager;
    private GameApplication application;
    private UpdateProgressListener listener;
    private SharedPreferences preferences;

    UpdateCheckResponseListener(UpdateManager manager, SharedPreferences preferences,
                                UpdateProgressListener listener, GameApplication application) {
        this.manager = manager;
        this.preferences = preferences;
        this.listener = listener;
        this.application = application;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject obj = (JSONObject) response;
        manager.request = null;
        int version = obj.optInt("version", -1);
        // optInt gives -1 when the version is absent or not a number, so both cases count as no
        // update.
        if (version < 0) {
            preferences.edit()
                    .putLong("LastUpdateCheckTime", System.currentTimeMillis())
                    .putInt("UpdateCheckStatus", 0)
                    .commit();
            listener.onProgress(0);
            EventBus.getDefault().post(new UpdateStatusEvent(0));

        } else {
            String url = obj.optString("url", null);
            // Covers both an absent url, which gives null, and an empty string.
            if (TextUtils.isEmpty(url)) {
                preferences.edit()
                        .putInt("UpdateCheckStatus", 2)
                        .commit();
                listener.onProgress(2);
                EventBus.getDefault().post(new UpdateStatusEvent(2));
            } else {
                // A missing flag defaults to 1, so the update is optional unless the server sends
                // a value other than 1 or true, such as 0 or false.
                String optional = obj.optString("optional", "1");
                boolean isOptional;
                if ("1".equals(optional) || "true".equals(optional)) {
                    isOptional = true;
                } else {
                    isOptional = false;
                }
                manager.saveUpdateAvailable(application, version, url, isOptional,
                        listener);
            }
        }
    }
}
