/*
 * After a successful report, commits the user's completed flag so track skips that user
 * afterwards, then frees the id from pendingIds.
 */
package unnamed;

import com.android.volley.Response.Listener;
import android.content.SharedPreferences;

final class PrefsCompletionListener implements Listener {
  private SharedPreferences preferences;
  private int userId;

  PrefsCompletionListener(SharedPreferences preferences, int userId) {
    this.preferences = preferences;
    this.userId = userId;
  }

  public final void onResponse(Object stub) {
    preferences.edit().putBoolean("completed" + userId, true).commit();
    DeviceTracker.pendingIds.remove(userId);
  }
}
