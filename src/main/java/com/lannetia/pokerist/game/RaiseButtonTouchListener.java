package com.lannetia.pokerist.game;

import android.view.MotionEvent;
import android.view.View;

import com.lannetia.pokerist.widget.VerticalSeekBar;

/**
 * Listens for touches and relays them to the seek bar controlling the bet amount.
 * Touches are consumed while the raise bar is being hidden. On ACTION_DOWN
 * the raise bar is shown. Then the event, with coordinates shifted relative to the
 * down position, is relayed to the seek bar.
 */
final class RaiseButtonTouchListener implements View.OnTouchListener {

    /**
     * The panel that shows or hides the raise bar.
     */
    private RaiseBarPanel panel;

    /**
     * The seek bar that handles actual touches.
     */
    private VerticalSeekBar seekBar;

    /**
     * X position of the ACTION_DOWN event.
     */
    private float downX;

    /**
     * Y position of the ACTION_DOWN event.
     */
    private float downY;

    /**
     * Initializes the listener for moving the seek bar and showing the panel.
     * @param panel Panel to show.
     * @param seekBar Seek bar to relay touches to.
     */
    RaiseButtonTouchListener(RaiseBarPanel panel, VerticalSeekBar seekBar) {
        this.panel = panel;
        this.seekBar = seekBar;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event, so nothing reaches the seek bar while the hide is in
        // progress.
        if (panel.ignoreTouches) {
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            // The down position is stored with touchOffset subtracted, so on the down event the
            // bar sees Y = bar height + touchOffset.
            downY = event.getY() - RaiseBarPanel.touchOffset;

            panel.show();
        }

        // The relayed Y is the bar height plus the drag distance from the adjusted down point.
        // With a height of 300, a touchOffset of 25 and no movement, the bar sees 325.
        final int yOffset = seekBar.getLayoutParams().height;

        MotionEvent clone = MotionEvent.obtain(
                event.getDownTime(),
                event.getEventTime(),
                event.getAction(),
                event.getX() - downX,
                yOffset + (event.getY() - downY),
                event.getPressure(),
                event.getSize(),
                event.getMetaState(),
                event.getXPrecision(),
                event.getYPrecision(),
                event.getDeviceId(),
                event.getEdgeFlags()
        );
        seekBar.dispatchTouchEvent(clone);
        // Returning false lets the raise button run its own touch handling too.
        return false;
    }
}
