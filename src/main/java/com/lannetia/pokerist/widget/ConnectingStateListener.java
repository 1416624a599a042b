package com.lannetia.pokerist.widget;

import com.lannetia.pokeristPitaya.R;

import unnamed.ResponseListener2;

final class ConnectingStateListener implements ResponseListener2 {
    private WeakConnectionIndicator indicator;

    ConnectingStateListener(WeakConnectionIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final boolean handle(Object[] params) {
        this.indicator.handler.removeCallbacks(this.indicator.timeoutTask);
        WeakConnectionIndicator.setStatusText(this.indicator, R.string.Connecting);
        return false;
    }
}
