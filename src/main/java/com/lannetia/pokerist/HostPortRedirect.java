/*
 * PendingAction that posts a HostConnectEvent with the stored host and the port parsed as an int.
 */
package com.lannetia.pokerist;

import de.greenrobot.event.EventBus;

import unnamed.HostConnectEvent;

final class HostPortRedirect implements PendingAction {

    private final String host;
    private final String port;

    public HostPortRedirect(String host, String port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public final void apply(BaseGameActivity activity) {
        try {
            EventBus.getDefault().post(new HostConnectEvent(this.host, Integer.parseInt(this.port)));
        }
        catch (NumberFormatException e) {
            activity.getScreen().showDefault();
        }
    }
}
