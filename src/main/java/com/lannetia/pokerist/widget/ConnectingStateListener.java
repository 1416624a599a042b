/*
 * On a bus message, cancels the indicator's pending timeout task and sets its status text to the
 * connecting string.
 */
package com.lannetia.pokerist.widget;

import com.lannetia.pokeristPitaya.R;

import unnamed.MessageBusListener;

final class ConnectingStateListener implements MessageBusListener {
    private WeakConnectionIndicator indicator;

    ConnectingStateListener(WeakConnectionIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final boolean handle(Object[] params) {
        // Cancelling first keeps an earlier queued timeout from replacing this text later.
        this.indicator.handler.removeCallbacks(this.indicator.timeoutTask);
        WeakConnectionIndicator.setStatusText(this.indicator, R.string.Connecting);
        return false;
    }
}
