package com.lannetia.pokerist.widget;

import com.lannetia.pokeristPitaya.R;

/**
 * A task that, when run, shows the weak connection text on the indicator.
 */
final class WeakConnectionRunnable implements Runnable {
    private WeakConnectionIndicator indicator;

    /**
     * Constructs a new runnable for the specified indicator.
     */
    WeakConnectionRunnable(WeakConnectionIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void run() {
        // Sets the text unconditionally. Stopping it before it runs is left to the other
        // listeners.
        WeakConnectionIndicator.setStatusText(this.indicator, R.string.Weak_Connection);
    }
}
