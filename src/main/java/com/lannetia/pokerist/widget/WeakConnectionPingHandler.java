package com.lannetia.pokerist.widget;

import unnamed.MessageBusListener;

/**
 * A callback that records the unique ping ID.
 */
final class WeakConnectionPingHandler implements MessageBusListener {
    private WeakConnectionIndicator indicator;

    /**
     * Constructs a new ping handler.
     */
    WeakConnectionPingHandler(WeakConnectionIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final boolean handle(Object[] params) {
        // params[2] must be an Integer. The 2 second timeout restarts on every ping, so only the
        // latest id counts.
        this.indicator.currentId = (Integer) params[2];
        this.indicator.handler.removeCallbacks(indicator.timeoutTask);
        this.indicator.handler.postDelayed(indicator.timeoutTask, 2000L);
        return false;
    }
}
