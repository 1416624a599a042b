package unnamed;

final class TrackRemovalErrorListener implements ErrorListener {
  private int userId;

  TrackRemovalErrorListener(int userId) {
    this.userId = userId;
  }

  public final void onError(NetworkError error) {
    AppLog.warn(error);
    DeviceTracker.pendingIds.remove(userId);
  }
}
