package com.lannetia.pokerist.widget;

import unnamed.Response;
import unnamed.MessageBusListener;

/**
 * Resets the indicator when a response with the current id arrives.
 */
final class WeakConnectionResetListener implements MessageBusListener {
    private WeakConnectionIndicator indicator;

    /**
     * Constructs a new reset listener for the specified indicator.
     * 
     * @param owner the owner component
     */
    WeakConnectionResetListener(WeakConnectionIndicator owner) {
        this.indicator = owner;
    }

    @Override
    public final boolean handle(Object[] params) {
        // params[2] must be a Response. Only a response matching the latest ping id cancels the
        // timeout.
        if (((Response) params[2]).id == this.indicator.currentId) {
            this.indicator.handler.removeCallbacks(indicator.timeoutTask);
            WeakConnectionIndicator.reset(this.indicator);
        }
        return false;
    }
}
