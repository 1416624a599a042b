/*
 * Handles a successful response the same way as the success listener DeviceTracker passes. It
 * commits completed plus the user id as true, so track skips the user, and drops the id from
 * pendingIds.
 */
package unnamed;

import com.android.volley.Response.Listener;
import android.content.SharedPreferences;

final class ResponseCompletionListener implements Listener {
  private SharedPreferences preferences;
  private int userId;

  ResponseCompletionListener(SharedPreferences preferences, int userId) {
    this.preferences = preferences;
    this.userId = userId;
  }

  public final void onResponse(Object response) {
    preferences.edit().putBoolean("completed" + userId, true).commit();
    DeviceTracker.pendingIds.remove(userId);
  }
}
