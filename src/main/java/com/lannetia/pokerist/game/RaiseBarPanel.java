package com.lannetia.pokerist.game;

import android.content.Context;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannetia.pokerist.widget.VerticalSeekBar;
import com.lannetia.pokeristPitaya.R;

import unnamed.CoinFormat;
import unnamed.DimensUtil;
import de.greenrobot.event.EventBus;
import unnamed.PreferenceChangedEvent;
import unnamed.VolumeControlHolder;

/**
 * Shows and positions the RaiseBar and corresponding labels.
 */
public final class RaiseBarPanel extends VolumeControlHolder {

    /**
     * Vertical offset applied to the touch-down position of the raise button.
     */
    public static final float touchOffset = DimensUtil.scaleFloat(25.0F);

    /**
     * Pixels per progress step, used to place the value label along the bar.
     */
    private final int verticalPadding = DimensUtil.dpToPixels(6);

    private final Animation showAnimation;

    private final Animation hideAnimation;

    private final View raiseButton;

    /**
     * Set by scheduleHide so that the next start-tracking event from the bar is swallowed instead
     * of reporting an amount. It is cleared by show() or by that event.
     */
    boolean hideQueued;

    /**
     * Stays true for 300 ms after hide(), so touches on the raise button are consumed while the
     * bar fades out.
     */
    boolean ignoreTouches;

    /**
     * Minimum possible bet amount.
     */
    long minAmount;

    /**
     * Maximum possible bet amount.
     */
    long maxAmount;

    /**
     * Step passed to the listener together with the selected amount.
     */
    int betStep;

    /**
     * Finds and initializes the RaiseBar inside the provided view.
     * Registers for preference change events.
     * @param root Root to use.
     */
    public RaiseBarPanel(View root, RaiseAmountListener listener) {
        // The superclass wraps the RaiseBar view; getSlider, getValue, the min and max labels and
        // getRoot come from it.
        super(root.findViewById(R.id.RaiseBar));

        Context context = root.getContext();
        this.showAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in_300);
        this.hideAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out_300);

        VerticalSeekBar bar = getSlider();
        bar.setThumbOffset(DimensUtil.dpToPixels(36));
        bar.setStep(1);

        raiseButton = root.findViewById(R.id.raise_button);
        // Touches on the raise button are relayed to the bar, so a single drag both opens the bar
        // and moves it.
        raiseButton.setOnTouchListener(new RaiseButtonTouchListener(this, bar));
        bar.setListener(new RaiseSeekBarListener(this, listener));

        // Pair this with unregister(), because the bus keeps delivering preference events to this
        // panel until then.
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters the object from receiving preference change events.
     */
    public final void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Moves the value label so that it follows the seek bar position.
     */
    final void layoutRaiseButton() {
        TextView button = getValue();
        VerticalSeekBar bar = getSlider();
        // The label's target top is (max - progress) * 6dp. With max 10 and progress 4, the label
        // sits 36dp below the top. The label is shifted from its current top to that target.
        int deltaTop = (bar.getMax() - bar.getProgress()) * verticalPadding - button.getTop();
        button.offsetTopAndBottom(deltaTop);
        ((FrameLayout.LayoutParams)button.getLayoutParams()).topMargin = button.getTop();
    }

    /**
     * Sets the range of amounts this panel allows.
     */
    public final void setRange(long min, long max, int step) {
        this.minAmount = min;
        this.maxAmount = max;
        this.betStep = step;
    }

    /**
     * Shows the bet bar and hides the action button.
     */
    public final void show() {
        // Showing cancels any queued hide, so the next tracking event is reported.
        hideQueued = false;
        if (!isVisible()) {
            View bar = getRoot();
            bar.setVisibility(View.VISIBLE);
            bar.startAnimation(showAnimation);
            raiseButton.setVisibility(View.INVISIBLE);
            raiseButton.startAnimation(hideAnimation);
            // Labels are refreshed only when the bar becomes visible, and the value label starts
            // at the minimum amount.
            getMinLabel().setText(CoinFormat.formatMoneyOrShort(minAmount, 10000000L));
            getMaxLabel().setText(CoinFormat.formatMoneyOrShort(maxAmount, 10000000L));
            getValue().setText(CoinFormat.formatMoneyOrShort(minAmount, 10000000L));
            layoutRaiseButton();
        }
    }

    /**
     * Hides the bet bar and unhides the action button.
     */
    public final void hide() {
        // Calls made while the bar is already hidden do nothing.
        if (isVisible()) {
            View bar = getRoot();
            bar.setVisibility(View.GONE);
            bar.startAnimation(hideAnimation);
            raiseButton.setVisibility(View.VISIBLE);
            raiseButton.startAnimation(showAnimation);

            // Raise-button touches are consumed until HideRaiseBarTask clears this flag 300 ms
            // later.
            ignoreTouches = true;
            bar.postDelayed(new HideRaiseBarTask(this), 300L);
        }
    }

    /**
     * Returns whether the panel is visible.
     */
    private boolean isVisible() {
        return getRoot().getVisibility() == View.VISIBLE;
    }

    /**
     * Hides the bar and marks the hide as queued, so that the next seek bar event is ignored.
     */
    public final void scheduleHide() {
        // Only the first call while the bar is visible sets the flag. Repeated calls before the
        // next tracking event do nothing.
        if (!hideQueued && isVisible()) {
            hideQueued = true;
            hide();
        }
    }

    /**
     * Updates the right margin of the panel.
     * If voice recognition is available and enabled, sets the right margin to 36dp.
     * Otherwise, sets the right margin to 0.
     * @param context Context to use.
     */
    public final void updateVoiceMargin(Context context) {
        ViewGroup.MarginLayoutParams layout = (ViewGroup.MarginLayoutParams)getRoot().getLayoutParams();

        // A missing preference counts as enabled.
        if (SpeechRecognizer.isRecognitionAvailable(context) &&
                context.getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE).
                getBoolean("EnableVoiceRecognition", true)) {
            layout.rightMargin = DimensUtil.dpToPixels(36);
        } else {
            layout.rightMargin = 0;
        }
    }

    /**
     * Updates the right margin when the voice recognition preference changes.
     * @param event Preference change event to react on.
     */
    public final void onEvent(PreferenceChangedEvent event) {
        // Only the voice recognition key affects this panel; other preference changes are ignored.
        if ("EnableVoiceRecognition".equals(event.getKey())) {
            Context context = getRoot().getContext();
            updateVoiceMargin(context);
        }
    }

    /**
     * Moves the seek bar for the given amount.
     * @param amount Amount to set the progress for.
     */
    public final void setProgressForAmount(long amount) {
        VerticalSeekBar bar = getSlider();

        // This is the inverse of progressToAmount. With a bar of 0..100 and amounts 20..220, an
        // amount of 120 gives 100 * 100 / 200 = 50. The result is truncated. Equal min and max
        // amounts make the long division throw ArithmeticException.
        int min = bar.getMin(),
            len = bar.getMax() - min,
            progress = min + (int)(len * (amount - minAmount) / (maxAmount - minAmount));
        bar.setProgress(progress);
    }
}
