/*
 * Handles a failed report by logging the error and removing the id from pendingIds. The completed
 * flag is left unset, so the next track call for that user sends again.
 */
package unnamed;

import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import android.content.SharedPreferences;

final class TrackErrorListener implements ErrorListener {
  private int userId;
  private SharedPreferences preferences;
  private UrlBuilder request;
  private RequestQueue queue;

  TrackErrorListener(int userId, SharedPreferences preferences, UrlBuilder request,
      RequestQueue queue) {
    this.userId = userId;
    this.preferences = preferences;
    this.request = request;
    this.queue = queue;
  }

  public final void onErrorResponse(VolleyError error) {
    ErrorLogger.warn(error);
    DeviceTracker.pendingIds.remove(userId);
  }
}
