/*
 * Volley error handler for the update check: logs a warning and records status 2 (error).
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import android.content.SharedPreferences;
import de.greenrobot.event.EventBus;

final class UpdateCheckErrorListener implements ErrorListener {
    private UpdateManager manager;
    private SharedPreferences preferences;
    private UpdateProgressListener listener;

    UpdateCheckErrorListener(UpdateManager manager, SharedPreferences preferences, UpdateProgressListener listener) {
        this.manager = manager;
        this.preferences = preferences;
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ErrorLogger.warn(error);
        // Clearing the pending request lets checkForUpdate start a new check.
        this.manager.request = null;
        // Written before notifying, so listeners that re-read preferences see the error status.
        preferences.edit().putInt("UpdateCheckStatus", 2).commit();
        listener.onProgress(2);
        EventBus.getDefault().post(new UpdateStatusEvent(2));
    }
}
