/*
 * On a request error, logs it and frees the user id from pendingIds so the id can be tracked
 * again.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

final class TrackRemovalErrorListener implements ErrorListener {
  private int userId;

  TrackRemovalErrorListener(int userId) {
    this.userId = userId;
  }

  public final void onErrorResponse(VolleyError error) {
    ErrorLogger.warn(error);
    DeviceTracker.pendingIds.remove(userId);
  }
}
