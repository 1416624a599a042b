/*
 * Starts and stops the location search. Each start clears old fixes and listens to every enabled
 * provider except the passive one. run ends the search: it fires on timeout, or early from
 * onLocationChanged when a fix is within 100 m. Every path through run, and each failure in start,
 * first calls stop, which removes both the pending timeout and the location updates.
 */
package com.lannetia.pokerist;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import com.lannetia.pokeristPitaya.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseDialog;

// Finds where the player is: listens to the enabled location providers for a while and hands the most
// accurate fix to the application as (LOCATION_EVENT, location), or (errorMarker) when there is none.
public final class LocationTracker implements LocationListener, Runnable {

    /**
     * Plain objects used as event keys; they are compared only by identity.
     */
    public static final Object LOCATION_EVENT = new Object();
    public static final Object errorMarker = new Object();

    private final GameApplication application;
    private final Handler handler = new Handler();
    /**
     * Fixes collected since the last start or reset: recent last-known ones plus live updates.
     */
    private final List fixes = new ArrayList();
    private LocationManager locationManager;
    private boolean running;

    public LocationTracker(final GameApplication application) {
        this.application = application;
    }

    public final void start(final Activity activity) {
        // Stopping first ensures that a second start never leaves an old timeout or old listeners
        // behind.
        stop();
        this.fixes.clear();
        this.locationManager = (LocationManager)this.application.getSystemService(Context.LOCATION_SERVICE);
        final List providers = this.locationManager == null ? Collections.emptyList() : this.locationManager.getProviders(true);
        // The passive provider is dropped because it only repeats other providers' fixes.
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        if (providers.isEmpty()) {
            // With no usable provider, errorMarker is sent at once. The settings dialog appears
            // only when there is a live activity to show it on.
            this.application.dispatchEvent(errorMarker);
            if (activity != null && !activity.isFinishing()) {
                final BaseDialog dialog = new BaseDialog(activity);
                dialog.setTitle(R.string.share_location_error_title);
                dialog.setMessage(R.string.geolocation_dialog_message);
                dialog.setPositiveButton(R.string.Settings, new LocationSettingsClickListener(activity));
                dialog.setNegativeButton(R.string.Cancel, BaseDialog.DISMISS_LISTENER);
                dialog.show();
            }
            return;
        }
        this.running = true;
        try {
            for (int i = 0; i < providers.size(); ++i) {
                final String provider = (String)providers.get(i);
                final Location last = this.locationManager.getLastKnownLocation(provider);
                // A last-known fix counts only if it is under 300000 ms (5 minutes) old.
                if (last != null && System.currentTimeMillis() - last.getTime() < 300000L) {
                    this.fixes.add(last);
                }
                // Zero minimum time and distance asks for every update the provider produces.
                this.locationManager.requestLocationUpdates(provider, 0L, 0.0f, this);
            }
        }
        catch (SecurityException e) {
            // A SecurityException, thrown without location permission, undoes the listeners
            // registered so far and reports errorMarker.
            stop();
            this.application.dispatchEvent(errorMarker);
            return;
        }
        // waits up to 20 s for the providers, less when a fix is already there
        this.handler.postDelayed(this, this.fixes.isEmpty() ? 20000L : 5000L);
    }

    public final void stop() {
        this.handler.removeCallbacks(this);
        if (this.locationManager != null) {
            try {
                // removeUpdates can throw SecurityException as well; it is ignored so that running
                // is still reset.
                this.locationManager.removeUpdates(this);
            }
            catch (SecurityException e) {
            }
        }
        this.running = false;
    }

    public final void reset() {
        // Unlike stop, reset also drops the collected fixes.
        stop();
        this.fixes.clear();
    }

    public final boolean isRunning() {
        return this.running;
    }

    @Override
    public final void run() {
        // Stopping first keeps a late update or the timeout from calling run a second time.
        stop();
        if (this.fixes.isEmpty()) {
            this.application.dispatchEvent(errorMarker);
        }
        else {
            // The fixes are sorted with LocationAccuracyComparator, and the first one after
            // sorting is dispatched.
            Collections.sort(this.fixes, new LocationAccuracyComparator());
            this.application.dispatchEvent(LOCATION_EVENT, this.fixes.get(0));
        }
    }

    @Override
    public final void onLocationChanged(final Location location) {
        this.fixes.add(location);
        // a fix within 100 m is good enough
        if (location.hasAccuracy() && location.getAccuracy() <= 100.0f) {
            // The timeout is skipped and the search ends now; a fix without accuracy or beyond 100
            // m just waits for the timeout.
            run();
        }
    }

    @Override
    public final void onStatusChanged(final String provider, final int status, final Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(final String provider) {
    }

    @Override
    public final void onProviderDisabled(final String provider) {
    }
}
