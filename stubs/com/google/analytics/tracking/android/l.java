// Stand-in for Google Analytics' install campaign receiver (CampaignTrackingReceiver): keeps the referrer.
package com.google.analytics.tracking.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class l extends BroadcastReceiver
{
    public final void onReceive(Context context, Intent intent)
    {
        String referrer = intent.getStringExtra("referrer");
        if ("com.android.vending.INSTALL_REFERRER".equals(intent.getAction()) && referrer != null)
        {
            context.getSharedPreferences("gaInstallData", 0).edit().putString("referrer", referrer).commit();
        }
    }
}
