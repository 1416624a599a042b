/*
 * Counts each named event in private shared preferences, storing how many times it happened and
 * when it last happened, and passes the event with its label and value to the logger.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

// Counts the application's events by name.
public final class Analytics {

    public static void track(final Context context, final String event, final String label, final String value) {
        final SharedPreferences preferences = context.getSharedPreferences("Analytics", Context.MODE_PRIVATE);
        // The count sits under the event name and the time under the name plus ".time"; an event's
        // first call reads the default 0 and stores 1.
        preferences.edit()
                .putInt(event, preferences.getInt(event, 0) + 1)
                .putLong(event + ".time", System.currentTimeMillis())
                .commit();
        ErrorLogger.info("Event", event, label, value);
    }
}
