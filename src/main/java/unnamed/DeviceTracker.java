/*
 * Sends one device report per user id to a stats endpoint as an HTTPS GET. The report carries
 * device, build and package details plus whether Play billing is supported. track skips a user
 * through two checks: the in-memory pendingIds set and a persisted completed flag. Sending waits
 * until the billing check has run once per process. The static flags are shared with
 * BillingChecker, and the Volley listeners clear pendingIds and, on success, set the completed
 * flag.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import com.lannetia.pokerist.GameApplication;

import java.util.Set;

public final class DeviceTracker {

  /**
   * True from the first deferred track call until BillingChecker reports, which stops a second
   * bind while one is pending.
   */
  static boolean bindingInProgress;
  /**
   * Once true, billingEnabled holds the cached check result and track sends immediately.
   */
  static boolean billingReady;
  static boolean billingEnabled;
  /**
   * User ids whose report is queued or in flight; an id leaves only through a response or error
   * listener.
   */
  static final Set pendingIds = new OpenHashSet();

  public static void track(GameApplication application, int userId) {
    // A repeated call for an id already queued or in flight does nothing, so at most one request
    // per id is outstanding.
    if (pendingIds.contains(userId)) {
      return;
    }
    SharedPreferences preferences = application.getSharedPreferences(
        "PokeristDeviceInfoTracker", Context.MODE_PRIVATE);
    // The key is per user; for example, id 42 reads completed42. It is set only after a successful
    // response, so a failed report is retried on a later call.
    boolean completed = preferences.getBoolean("completed" + userId, false);
    if (completed) {
      return;
    }
    pendingIds.add(userId);
    if (billingReady) {
      UrlBuilder url = buildTrackUrl(application, userId, billingEnabled);
      sendTrack(userId, preferences, url, application.getRequestQueue());
    } else if (!bindingInProgress) {
      bindingInProgress = true;
      new BillingChecker(application, preferences).bind(application);
    }
  }

  static void sendTrack(int userId, SharedPreferences preferences, UrlBuilder url,
      RequestQueue requestQueue) {
    StringRequest request = new StringRequest(Request.Method.GET, url.scheme("https").toString(),
        new PrefsCompletionListener(preferences, userId),
        new TrackErrorListener(userId, preferences, url, requestQueue));
    // With caching off, Volley neither stores the reply nor answers a repeat report from cache.
    request.setShouldCache(false);
    requestQueue.add(request);
  }

  static UrlBuilder buildTrackUrl(Context context, int userId, boolean billingEnabled) {
    UrlBuilder builder = addDeviceParams(context, UrlBuilder.root().host("stats.example")
        .path("/ad/").withParam("c", "track"));
    builder = builder.withParam("uid", userId);
    builder = builder.withParam("gp_billing", billingEnabled);
    return builder;
  }

  /**
   * Adds the device and app fields used by reports. When a package lookup fails, the method falls
   * back to an empty version name, version code -1 or a false flag.
   */
  public static UrlBuilder addDeviceParams(Context context, UrlBuilder builder) {
    builder = builder.withParam("telephony_id", DeviceIds.getTelephonyId());
    builder = builder.withParam("android_id", DeviceIds.getAndroidId());
    builder = builder.withParam("udid", DeviceIds.getPokeristId());
    builder = builder.withParam("open_udid", org.OpenUDID.OpenUDID_manager.getOpenUDID());
    builder = builder.withParam("manufacture", Build.MANUFACTURER);
    builder = builder.withParam("product", Build.PRODUCT);
    builder = builder.withParam("device", Build.DEVICE);
    builder = builder.withParam("brand", Build.BRAND);
    builder = builder.withParam("model", Build.MODEL);
    builder = builder.withParam("serial", DeviceIds.getSerialId());
    builder = builder.withParam("system_codename", Build.VERSION.SDK_INT);
    builder = builder.withParam("system_name", Build.VERSION.RELEASE);
    builder = builder.withParam("system_app", isSystemApp(context));
    builder = builder.withParam("app_version", getVersionName(context));
    builder = builder.withParam("version", getVersionCode(context));
    builder = builder.withParam("app_id", context.getPackageName());
    builder = builder.withParam("gp_installed", isPlayStoreInstalled(context));
    builder = CommonParamsInjector.attachReferrer(context, builder);
    return builder;
  }

  public static boolean isSystemApp(Context context) {
    try {
      PackageManager packageManager = context.getPackageManager();
      ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), 0);
      return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    } catch (PackageManager.NameNotFoundException exception) {
      return false;
    }
  }

  public static String getVersionName(Context context) {
    try {
      String packageName = context.getPackageName();
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
      return packageInfo.versionName;
    } catch (Exception ignore) {
      return "";
    }
  }

  public static int getVersionCode(Context context) {
    try {
      String packageName = context.getPackageName();
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
      return packageInfo.versionCode;
    } catch (Exception ignore) {
      return -1;
    }
  }

  private static boolean isPlayStoreInstalled(Context context) {
    try {
      PackageManager packageManager = context.getPackageManager();
      packageManager.getPackageInfo("com.android.vending", 0);
      return true;
    } catch (PackageManager.NameNotFoundException ignore) {
      return false;
    }
  }
}
