// Stand-in for a Google Analytics tracker (Tracker): keeps what the program sets and sends, sends nothing anywhere.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class bh
{
    private final String trackingId;
    private final Map<Integer, String> dimensions = new HashMap<Integer, String>();
    private final List<String> hits = new ArrayList<String>();
    private boolean sessionStarted;
    private String referrer;
    private String campaign;

    bh(String trackingId)
    {
        this.trackingId = trackingId;
    }

    /**
     * The flag is only stored; the real Tracker's setStartSession makes the next hit start a new
     * session.
     */
    public final void a(boolean startSession)
    {
        sessionStarted = startSession;
    }

    public final void a(int index, String value)
    {
        dimensions.put(Integer.valueOf(index), value);
    }

    public final void a(String category, String action, String label, Long value)
    {
        hits.add("event " + category + " " + action + " " + label + " " + value);
    }

    public final void b(String referrer)
    {
        this.referrer = referrer;
    }

    public final void c(String campaign)
    {
        this.campaign = campaign;
    }

    public final void trackPage(String page)
    {
        hits.add("page " + page);
    }
}
