// Stand-in for Google Analytics' entry point (GoogleAnalytics): hands out one tracker per tracking id.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class al
{
    private static al instance;
    private final Map<String, bh> trackers = new HashMap<String, bh>();

    private al()
    {
    }

    /**
     * The context is ignored in this stub; GoogleAnalytics.getInstance uses it.
     */
    public static synchronized al a(Context context)
    {
        if (instance == null)
        {
            instance = new al();
        }
        return instance;
    }

    public final synchronized bh a(String trackingId)
    {
        bh tracker = trackers.get(trackingId);
        if (tracker == null)
        {
            tracker = new bh(trackingId);
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }
}
