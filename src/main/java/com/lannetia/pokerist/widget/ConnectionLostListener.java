package com.lannetia.pokerist.widget;

import unnamed.MessageBusListener;

/**
 * A listener that resets the indicator when notified.
 */
final class ConnectionLostListener implements MessageBusListener {
    private WeakConnectionIndicator indicator;

    /**
     * Constructs a new reset listener for the specified indicator.
     * 
     * @param owner the owner component
     */
    ConnectionLostListener(WeakConnectionIndicator owner) {
        this.indicator = owner;
    }

    @Override
    public final boolean handle(Object[] params) {
        // The pending timeout is cancelled first so it cannot fire after the indicator has been
        // reset.
        this.indicator.handler.removeCallbacks(this.indicator.timeoutTask);
        WeakConnectionIndicator.reset(this.indicator);
        return false;
    }
}
