/*
 * On a failed tracking request, logs the error and clears CommonParamsInjector.referralSent so
 * that a later sendInstallTrack call can queue another attempt.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

final class ReferralErrorListener implements ErrorListener
{
    @Override
    public final void onErrorResponse(final VolleyError networkError) {
        CommonParamsInjector.referralSent = false;
        ErrorLogger.error(networkError);
    }
}
