/*
 * Keeps progress, max and the indeterminate flag under the view's lock and clamps each one when it
 * is set. They are turned into a fill fraction, which onDraw uses to clip the drawable to its
 * bottom part. Each setter calls scheduleRefresh, which recomputes at once on the main thread.
 * From any other thread it posts a ProgressUpdater carrying the values, keeping one instance in
 * progressUpdater for reuse.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress bar that fills its drawable from the bottom up.
 */
public class VerticalProgressBar extends View {
    private Drawable progressDrawable;
    private int progress;
    private int max = 100;
    private boolean indeterminate;
    /**
     * Share of the height that is drawn, from 0 to 1; only refreshProgress writes it.
     */
    private float fraction;
    /**
     * When set, scheduleRefresh takes this updater, clears the field, gives it the new values and
     * posts it again.
     */
    ProgressUpdater progressUpdater;

    public VerticalProgressBar(Context context) {
        super(context);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setProgressDrawable(Drawable drawable) {
        progressDrawable = drawable;
        invalidate();
    }

    public final synchronized void setProgress(int progress) {
        // Clamped to 0 through max, so a negative value shows an empty bar.
        this.progress = Math.max(0, Math.min(progress, max));
        scheduleRefresh();
    }

    public final synchronized int getProgress() {
        return progress;
    }

    public final synchronized void setMax(int max) {
        // A negative max becomes 0, and progress is lowered to fit.
        this.max = Math.max(max, 0);
        if (progress > this.max) {
            progress = this.max;
        }
        scheduleRefresh();
    }

    public final synchronized int getMax() {
        return max;
    }

    public final synchronized void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        scheduleRefresh();
    }

    // Refreshes at once on the UI thread, else posts an updater (reusing the last one)
    private void scheduleRefresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            refreshProgress(progress, max, indeterminate);
            return;
        }
        ProgressUpdater updater = progressUpdater;
        if (updater != null) {
            progressUpdater = null;
            updater.update(progress, max, indeterminate);
        } else {
            updater = new ProgressUpdater(this, progress, max, indeterminate);
        }
        post(updater);
    }

    final void refreshProgress(int progress, int max, boolean indeterminate) {
        // Indeterminate fills the whole bar and max 0 gives an empty one. Example: progress 30 of
        // 120 gives 0.25.
        fraction = indeterminate ? 1f : (max > 0 ? progress / (float) max : 0f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = progressDrawable;
        if (drawable == null) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        drawable.setBounds(left, top, right, bottom);
        int save = canvas.save();
        // Clips to the bottom fraction of the padded box: with 200 px of content and a fraction of
        // 0.25, the top 150 px are cut.
        canvas.clipRect(left, bottom - Math.round((bottom - top) * fraction), right, bottom);
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }
}
