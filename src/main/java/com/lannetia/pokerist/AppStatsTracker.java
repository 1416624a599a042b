/*
 * Sends stats through the application's shared Volley request queue instead of one of its own. The
 * queue comes from the application at each call, so it is not captured when the tracker is built.
 */
package com.lannetia.pokerist;

import android.content.Context;

import com.android.volley.RequestQueue;

import unnamed.StatsTracker;

// The application's stats tracker: its loads go through the application's request queue.
final class AppStatsTracker extends StatsTracker {

    private final GameApplication application;

    /**
     * The application is stored only to reach its request queue; the other arguments go unchanged
     * to StatsTracker.
     */
    AppStatsTracker(final GameApplication application, final Context context, final String appId, final String secretKey, final int apiVersion) {
        super(context, appId, secretKey, apiVersion);
        this.application = application;
    }

    @Override
    protected final RequestQueue getRequestQueue() {
        return this.application.getRequestQueue();
    }
}
