/*
 * Reads the install referrer extra as a query string and saves whichever of the five utm_
 * parameters it contains to private preferences. A parameter that is absent keeps the value stored
 * before.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

// Install campaign: keeps the utm_ parameters of the install referrer.
public final class CampaignReceiver extends BroadcastReceiver {
    private static final String[] PARAMS = { "utm_source", "utm_medium", "utm_term", "utm_content", "utm_campaign" };

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final String referrer = intent.getStringExtra("referrer");
        if (referrer == null) {
            return;
        }
        // The dummy URL prefix lets Uri parse the bare query string: "utm_source=a&utm_medium=b"
        // gives a and b.
        final Uri uri = Uri.parse("http://referrer/?" + referrer);
        final SharedPreferences.Editor editor = context.getSharedPreferences("CampaignPreferences", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < PARAMS.length; ++i) {
            final String value = uri.getQueryParameter(PARAMS[i]);
            if (value != null) {
                editor.putString(PARAMS[i], value);
            }
        }
        editor.commit();
    }
}
