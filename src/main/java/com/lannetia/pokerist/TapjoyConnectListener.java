/*
 * Receives the Tapjoy connect result and only logs it to the "Pokerist" logger, as info on success
 * and as a warning on failure.
 */
package com.lannetia.pokerist;

import com.tapjoy.TapjoyConnectNotifier;

import java.util.logging.Logger;

final class TapjoyConnectListener implements TapjoyConnectNotifier {

    private final GameApplication application;

    TapjoyConnectListener(final GameApplication application) {
        this.application = application;
    }

    @Override
    public final void connectSuccess() {
        Logger.getLogger("Pokerist").info("Tapjoy connected");
    }

    @Override
    public final void connectFail() {
        Logger.getLogger("Pokerist").warning("Tapjoy connect failed");
    }
}
