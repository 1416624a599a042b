package unnamed;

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

  public final void onError(NetworkError error) {
    AppLog.warn(error);
    DeviceTracker.pendingIds.remove(userId);
  }
}
