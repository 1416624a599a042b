/*
 * Records each version once in its own preferences file under keys suffixed with the version code,
 * storing the event kind and the revenue; the log line adds the referrer saved under
 * AttributionReceiver's preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

// Counts an install or an update once for each version of the application, with the install referrer.
public final class InstallTracker {

    public static void report(final Context context, final boolean update, final int revenue) {
        final int version = DeviceTracker.getVersionCode(context);
        final SharedPreferences preferences = context.getSharedPreferences("InstallTracker", Context.MODE_PRIVATE);
        final String key = "reported" + version;
        // Already reported for this version: e.g. a second call for version 42 finds reported42
        // set and returns.
        if (preferences.getBoolean(key, false)) {
            return;
        }
        final String referrer = context.getSharedPreferences(AttributionReceiver.PREFERENCES, Context.MODE_PRIVATE).getString("referrer", null);
        // commit writes synchronously, so the flag is stored before the log line.
        preferences.edit()
                .putBoolean(key, true)
                .putString("event" + version, update ? "update" : "install")
                .putInt("revenue" + version, revenue)
                .commit();
        ErrorLogger.info(update ? "Update" : "Install", "of version", version, "referrer:", referrer);
    }
}
