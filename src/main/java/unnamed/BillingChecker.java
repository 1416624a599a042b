/*
 * Finishes the billing check that DeviceTracker.track started. It stores the result in
 * DeviceTracker's shared flags, then sends a report for each user id queued while the check ran.
 */
package unnamed;

import android.content.SharedPreferences;

import com.lannetia.pokerist.GameApplication;

import java.util.Iterator;

final class BillingChecker extends BillingServiceConnection {
  private SharedPreferences preferences;
  private GameApplication application;

  BillingChecker(GameApplication application, SharedPreferences preferences) {
    this.application = application;
    this.preferences = preferences;
  }

  /**
   * This runs once per bind: synchronously from bind if binding fails, otherwise after the service
   * answers. Clearing bindingInProgress and setting billingReady makes later track calls send at
   * once.
   */
  protected final void onBillingChecked(boolean billingEnabled) {
    Boolean.valueOf(billingEnabled);
    DeviceTracker.bindingInProgress = false;
    DeviceTracker.billingReady = true;
    DeviceTracker.billingEnabled = billingEnabled;
    // Send the track requests that were queued while the billing check was running.
    Iterator iterator = DeviceTracker.pendingIds.iterator();
    while (iterator.hasNext()) {
      int userId = (Integer) iterator.next();
      UrlBuilder url = DeviceTracker.buildTrackUrl(application, userId, DeviceTracker.billingEnabled);
      DeviceTracker.sendTrack(userId, preferences, url, application.getRequestQueue());
    }
  }
}
