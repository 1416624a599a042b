/*
 * Passes each received broadcast, unchanged, to four receivers in turn, making a fresh instance of
 * each per broadcast, so this single receiver feeds all four.
 */
package com.lannetia.pokerist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AttributionReceiver;
import unnamed.CampaignReceiver;
import unnamed.CommonParamsInjector;

public class InstallReferrerBroadcastReceiver extends BroadcastReceiver
{
	public InstallReferrerBroadcastReceiver()
	{
	}

	public void onReceive(Context context, Intent intent)
	{
        (new com.google.analytics.tracking.android.l()).onReceive(context, intent);
        (new CommonParamsInjector()).onReceive(context, intent);
        (new AttributionReceiver()).onReceive(context, intent);
        (new CampaignReceiver()).onReceive(context, intent);
	}
}
