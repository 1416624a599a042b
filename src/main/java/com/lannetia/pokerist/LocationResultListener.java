/*
 * Forwards the location from the dispatched event to the server with updateLocation.
 */
package com.lannetia.pokerist;

import android.location.Location;

import unnamed.MessageBusListener;

// Sends the location that the tracker found to the server, once.
final class LocationResultListener implements MessageBusListener {

    private final GameApplication application;

    LocationResultListener(final GameApplication application) {
        this.application = application;
    }

    @Override
    public final boolean handle(final Object[] args) {
        final Location location = (Location)args[1];
        // The accuracy is cut to whole metres, so 12.7 becomes 12.
        this.application.getProtocolClient().updateLocation(location.getLatitude(), location.getLongitude(), (int)location.getAccuracy(), null);
        return true;
    }
}
