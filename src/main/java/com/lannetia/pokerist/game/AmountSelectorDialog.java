/*
 * Lets the user pick a whole amount between a minimum and a maximum, using a slider and plus/minus
 * buttons, then hands the choice to a positive-button listener. Callers set the limits, which caps
 * the maximum at the balance and starts the amount at half of it, and attach the positive button;
 * onStart then moves the slider to match. Button clicks and user drags both go through setAmount,
 * which keeps the amount inside the limits, and bindCloseButton reads it back.
 */
package com.lannetia.pokerist.game;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lannetia.pokeristPitaya.R;

import unnamed.CoinFormat;
import unnamed.ThemedCloseDialog;

/**
 * Dialog for choosing an amount between a minimum and a maximum,
 * used for buying into a game and for exchanging chips.
 */
public class AmountSelectorDialog extends ThemedCloseDialog implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private final SeekBar seekBar;
    private final TextView amountText;
    private final TextView balanceText;
    private final TextView maxText;
    private final TextView minText;
    private DialogInterface.OnClickListener positiveListener;
    private long minAmount;
    private long maxAmount;
    /**
     * setAmount keeps this within minAmount and maxAmount; if the balance pushes maxAmount below
     * minAmount, minAmount wins.
     */
    private long amount;

    public AmountSelectorDialog(Context context) {
        super(context);
        setContentView(R.layout.amount_selector_dialog);

        final View minusButton = findViewById(R.id.minus);
        final View plusButton = findViewById(R.id.plus);
        amountText = (TextView) findViewById(R.id.amount);
        seekBar = (SeekBar) findViewById(R.id.SeekBar);
        balanceText = (TextView) findViewById(R.id.i_your_balance);
        maxText = (TextView) findViewById(R.id.table_max);
        minText = (TextView) findViewById(R.id.table_min);

        // The slider works in 1000 steps, and both getProgress and onProgressChanged scale by
        // getMax, so changing this keeps them consistent.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(this);
        plusButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
    }

    public final void setLimits(long min, long max, long balance) {
        minAmount = min;
        // The upper limit is capped at the balance: max 2000 with balance 1500 gives 1500.
        maxAmount = Math.min(max, balance);
        maxText.setText(CoinFormat.formatMoney(maxAmount));
        minText.setText(CoinFormat.formatMoney(minAmount));
        balanceText.setText(CoinFormat.formatDollars(balance));
        // Starts at half the capped maximum, then clamped: min 100 and max 1500 give 750, while
        // min 100 and max 150 turn 75 into 100.
        setAmount(maxAmount / 2);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // setLimits does not move the slider; this syncs it to the amount when the dialog starts,
        // so limits should be set before showing.
        seekBar.setProgress(getProgress());
    }

    public final void setPositiveButton(int res, DialogInterface.OnClickListener positiveListener) {
        Button posButton = (Button) findViewById(R.id.PositiveButton);
        posButton.setText(res);
        // This is where the positive button gets its click listener and where positiveListener is
        // stored, so the PositiveButton case in onClick only runs after this call.
        posButton.setOnClickListener(this);
        this.positiveListener = positiveListener;
    }

    public final void setAmount(long newAmount) {
        // Clamps to the limits: with min 100 and max 1500, 2000 becomes 1500 and 50 becomes 100.
        amount = Math.max(minAmount, Math.min(newAmount, maxAmount));
        amountText.setText(CoinFormat.formatDollars(amount));
    }

    public final long bindCloseButton() {
        // Returns the clamped amount last set by setLimits, the buttons or the slider.
        return amount;
    }

// ----------------------------- UI
// ---------------------------------------------------

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Mirrors the title into the layout's own Title view as well as the window title.
        TextView text = (TextView) findViewById(R.id.Title);
        text.setText(title);
    }

// ----------------------------- Clicks
// ---------------------------------------------------

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.PositiveButton:
                positiveListener.onClick(this, BUTTON_POSITIVE);
                break;
            case R.id.plus:
                // Adds the largest power of ten not above the amount, so 750 becomes 850 and 1000
                // becomes 2000, and the result is then clamped.
                setAmount(amount + stepFor(amount));
                // A programmatic setProgress reports fromUser as false, so onProgressChanged does
                // not recompute and overwrite the amount just set.
                seekBar.setProgress(getProgress());
                break;
            case R.id.minus:
                long step = stepFor(amount);
                // going down from an exact power of ten uses the next smaller step (100 -> 90)
                if (step == amount && step > 1) {
                    step /= 10;
                }
                // Other amounts step down the same way, so 750 becomes 650; at 1 the step stays 1,
                // and the result 0 is clamped up to minAmount.
                setAmount(amount - step);
                seekBar.setProgress(getProgress());
                break;
            default:
                // Any other view id is passed on to ThemedCloseDialog's handler.
                super.onClick(view);
                break;
        }
    }

// ----------------------------- Utilities
// ---------------------------------------------------

    private int getProgress() {
        // Maps the amount back to slider steps: min 100, max 1500 and amount 750 give 650 / 1400 *
        // 1000 = 464.3, rounded to 464. If min equals max, the float division is NaN and
        // Math.round returns 0.
        return Math.round(((float) amount - minAmount) / ((float) maxAmount - minAmount) * seekBar.getMax());
    }

    // largest power of ten not above the amount (1 for amounts below 10)
    private static long stepFor(long amount) {
        // Counts decimal digits, then builds 10 to the power digits - 1: 750 has 3 digits and
        // gives 100. An amount of 0 or below has no digits, so the multiply loop never runs and
        // the step is 1.
        int digits = 0;
        for (long a = amount; a > 0; a /= 10) {
            digits++;
        }
        digits--;
        int log = 1;
        while (digits > 0) {
            log *= 10;
            digits--;
        }
        return log;
    }

// ----------------------------- SeekBar
// ---------------------------------------------------

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user change the amount; updates made by the buttons pass through
        // without recomputing.
        if (fromUser) {
            final long gap = maxAmount - minAmount;
            // Uses long arithmetic with truncating division: progress 464 with min 100 and max
            // 1500 gives 100 + 1400 * 464 / 1000 = 749, so a round trip through the slider can
            // lose a little.
            setAmount(minAmount + gap * this.seekBar.getProgress() / this.seekBar.getMax());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
