/*
 * Static session timer: startSession counts a session and starts the clock, and endSession adds
 * the elapsed time to a running total, both in the SessionAnalytics preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

// Counts the sessions of a screen and how long they last, in the preferences.
public final class SessionAnalytics {
    private static String apiKey;
    private static long sessionStart;

    /**
     * A second start before an end restarts the clock and counts one more session.
     */
    public static void startSession(final Context context, final String key) {
        apiKey = key;
        sessionStart = System.currentTimeMillis();
        final SharedPreferences preferences = context.getSharedPreferences("SessionAnalytics", Context.MODE_PRIVATE);
        preferences.edit().putInt("sessions", preferences.getInt("sessions", 0) + 1).commit();
    }

    public static void endSession(final Context context) {
        // Zero means no open session, so an end without a start, or a second end, changes nothing.
        if (sessionStart == 0L) {
            return;
        }
        // Example: started at 10000 and ended at 70000 adds 60000 ms to totalTime.
        final long length = System.currentTimeMillis() - sessionStart;
        sessionStart = 0L;
        final SharedPreferences preferences = context.getSharedPreferences("SessionAnalytics", Context.MODE_PRIVATE);
        preferences.edit().putLong("totalTime", preferences.getLong("totalTime", 0L) + length).commit();
        ErrorLogger.info("Session of", apiKey, "lasted", length, "ms");
    }
}
