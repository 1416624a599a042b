/*
 * On a successful tracking response, clears the in-flight flag and stores the done flag in the
 * referral preferences, which makes every later sendInstallTrack return at once. It keeps the
 * Context passed to sendInstallTrack to reach those preferences.
 */
package unnamed;

import com.android.volley.Response.Listener;
import android.content.Context;

final class ReferralSuccessListener implements Listener
{
    private Context context;
    
    ReferralSuccessListener(final Context context) {
        this.context = context;
    }
    
    @Override
    public final void onResponse(final Object o) {
        CommonParamsInjector.referralSent = false;
        this.context.getSharedPreferences("ReferralTrackingStorePreferences", Context.MODE_PRIVATE).edit().putBoolean("ReferralTrackingStoreDone", true).commit();
    }
}
