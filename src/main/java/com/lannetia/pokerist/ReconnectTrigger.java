/*
 * Reacts to a request made while disconnected by scheduling the application's reconnect task.
 */
package com.lannetia.pokerist;

import unnamed.MessageBusListener;

// A request sent while the connection is down schedules a reconnection.
final class ReconnectTrigger implements MessageBusListener {

    private final GameApplication application;

    ReconnectTrigger(final GameApplication application) {
        this.application = application;
    }

    @Override
    public final boolean handle(final Object[] args) {
        final GameApplication app = this.application;
        if (!app.protocolClient.isConnected()) {
            // Removing the pending task first means that many requests in a row lead to one
            // reconnect, and each new request pushes it back by backoffDelay.
            app.mainHandler.removeCallbacks(app.reconnectTask);
            app.mainHandler.postDelayed(app.reconnectTask, app.backoffDelay);
        }
        return false;
    }
}
