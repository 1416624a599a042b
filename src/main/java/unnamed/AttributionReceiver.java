package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Install attribution: keeps the referrer that Google Play hands over on install, with the time it came.
public final class AttributionReceiver extends BroadcastReceiver {
    static final String PREFERENCES = "AttributionPreferences";

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final String referrer = intent.getStringExtra("referrer");
        // An intent without a referrer leaves any stored one unchanged; a later referrer replaces
        // the earlier one.
        if (referrer != null) {
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                    .putString("referrer", referrer)
                    .putLong("referrerTime", System.currentTimeMillis())
                    .commit();
        }
    }
}
