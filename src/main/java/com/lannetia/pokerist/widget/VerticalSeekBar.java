/*
 * Turns a standard horizontal seek bar on its side. Measurement and size changes are given to the
 * base with width and height swapped, and drawing is rotated so the base's start lands at the
 * bottom. Touches are handled here rather than by the base: the finger's height maps to a progress
 * snapped to multiples of step above the minimum. Changes and the lift are reported to the
 * listener.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A seek bar laid out bottom to top: the bottom is the minimum, the top the maximum.
 * Progress moves in steps and is reported to a {@link VerticalSeekListener}.
 */
public class VerticalSeekBar extends SeekBar {
    private VerticalSeekListener listener;
    /**
     * Never 0, because trackTouch divides by it.
     */
    private int step = 1;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setListener(VerticalSeekListener listener) {
        this.listener = listener;
    }

    public final void setStep(int step) {
        this.step = Math.max(1, step);
        setKeyProgressIncrement(this.step);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures the base as if it lay horizontally, then swaps the result.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 and then shifting by the height maps the base's x of 0 to the bottom
        // edge and an x equal to the height to the top.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar takes no touches; an enabled one consumes every event.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                trackTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                trackTouch(event);
                setPressed(false);
                // the amount is taken where the finger is lifted
                if (listener != null) {
                    listener.onStartTracking(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled touch keeps the last tracked progress and does not call
                // onStartTracking.
                setPressed(false);
                break;
            default:
                break;
        }
        return true;
    }

    private void trackTouch(MotionEvent event) {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        if (available <= 0) {
            return;
        }
        // Share of the padded height below the finger. Example: height 220 with padding 10 on each
        // side and y at 60 gives 150/200 = 0.75; with a range of 0 to 100 and step 10, 7.5 rounds
        // up to 80.
        float scale = (getHeight() - getPaddingBottom() - event.getY()) / available;
        scale = Math.max(0f, Math.min(1f, scale));
        int min = getMin();
        int progress = min + Math.round(scale * (getMax() - min) / step) * step;
        // Rounding can overshoot when the range is not a multiple of step: max 95 and step 10 at
        // the top give 100, which is cut to 95.
        progress = Math.min(getMax(), progress);
        if (progress != getProgress()) {
            setProgress(progress);
            // Passes through the swapped size handler again so the base lays out its thumb at the
            // new progress.
            onSizeChanged(getWidth(), getHeight(), 0, 0);
            if (listener != null) {
                listener.onProgressChanged(this, progress, true);
            }
        }
    }
}
