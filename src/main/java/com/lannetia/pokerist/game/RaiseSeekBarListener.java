package com.lannetia.pokerist.game;

import android.widget.TextView;

import com.lannetia.pokerist.widget.VerticalSeekBar;
import com.lannetia.pokerist.widget.VerticalSeekListener;
import com.lannetia.pokeristPitaya.R;

import unnamed.CoinFormat;

/**
 * Listens for changes in the seek bar position and value.
 * Updates the bet label while the bar moves and reports the selected amount to the listener.
 */
final class RaiseSeekBarListener implements VerticalSeekListener {

    /**
     * Panel that shows the bet amount.
     */
    private RaiseBarPanel panel;

    /**
     * Receives the chosen amount when the bar starts tracking.
     */
    private RaiseAmountListener listener;

    /**
     * Initializes the listener for the bar.
     * @param panel Panel associated with the listener.
     */

    RaiseSeekBarListener(RaiseBarPanel panel, RaiseAmountListener listener) {
        this.panel = panel;
        this.listener = listener;
    }

    /**
     * If a hide was queued, clears the flag and ignores the event.
     * Otherwise hides the panel and reports the selected amount to the listener.
     * @param bar Seek bar that initiated the event.
     */
    @Override
    public final void onStartTracking(VerticalSeekBar bar) {
        // A queued hide consumes exactly one start-tracking event without reporting an amount.
        if (panel.hideQueued) {
            panel.hideQueued = false;
        } else {
            panel.hide();
            // The amount is read from the bar's current progress after hiding it.
            long amount = progressToAmount(bar, panel.minAmount, panel.maxAmount);
            listener.onAmountSelected(panel.betStep, amount);
        }
    }

    /**
     * Formats the seek bar value and sets it as the bet label text.
     * @param bar  Seek bar that issued the change.
     * @param progress New progress value.
     * @param fromUser True if the value was set by user, false if set by code.
     */
    @Override
    public final void onProgressChanged(VerticalSeekBar bar, int progress, boolean fromUser) {
        TextView button = panel.getValue();

        // The top of the bar shows the All In label instead of an amount.
        if (progress == bar.getMax()) {
            button.setText(R.string.All_In);
        } else {
            long amount = progressToAmount(bar, panel.minAmount, panel.maxAmount);
            button.setText(CoinFormat.formatMoneyOrShort(amount, 10000000L));
        }

        // Keeps the value label aligned with the new progress.
        panel.layoutRaiseButton();
    }
    /**
     * Calculates the amount from the bar progress.
     * @param bar Seek bar to calculate the amount for.
     * @param minAmount Minimum possible amount to use in calculation.
     * @param maxAmount Maximum possible amount to use in calculation.
     * @return Amount for the given progress.
     */
    private static long progressToAmount(VerticalSeekBar bar, long minAmount, long maxAmount) {
        int min = bar.getMin(),
            len = bar.getMax() - min,
            progress = bar.getProgress() - min;

        // The top of the bar returns maxAmount exactly, so rounding never misses it. This also
        // covers a bar whose length is 0. Example: bar 0..100, amounts 20..220, progress 50 gives
        // round(0.5 * 200 + 20) = 120.
        return (progress == len) ? maxAmount :
            Math.round((double)progress / len * (maxAmount - minAmount) + minAmount);
    }
}
