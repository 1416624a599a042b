// Stand-in for the Tapjoy SDK (ad network): no Tapjoy service here, so connecting fails and actions are only kept.
package com.tapjoy;

import android.content.Context;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public final class TapjoyConnect
{
    private static TapjoyConnect instance;
    private final List<String> completedActions = new ArrayList<String>();
    private boolean paused;

    private TapjoyConnect()
    {
    }

    /**
     * The context, app id, secret key and flags are all ignored here, whereas the real SDK uses
     * them to connect.
     */
    public static void requestTapjoyConnect(Context context, String appId, String secretKey, Hashtable flags, TapjoyConnectNotifier notifier)
    {
        instance = new TapjoyConnect();
        if (notifier != null)
        {
            notifier.connectFail();
        }
    }

    public static TapjoyConnect getTapjoyConnectInstance()
    {
        if (instance == null)
        {
            instance = new TapjoyConnect();
        }
        return instance;
    }

    public final void actionComplete(String actionId)
    {
        completedActions.add(actionId);
    }

    public final void appPause()
    {
        paused = true;
    }

    public final void appResume()
    {
        paused = false;
    }
}
