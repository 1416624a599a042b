/*
 * Scrolls a ScrollView vertically from one position to another over a set time. It reposts itself
 * each frame until the interpolated progress reaches 1.
 */
package com.lannetia.pokerist.widget.expandableview;

import android.view.animation.Interpolator;
import android.widget.ScrollView;

import unnamed.MathUtils;

final class ScrollAnimator implements Runnable {
    private final ScrollView scrollView;
    private final Interpolator interpolator;
    private int startY;
    private int endY;
    private long startTime;
    private long duration;

    public ScrollAnimator(ScrollView sv, Interpolator interpolator) {
        this.scrollView = sv;
        this.interpolator = interpolator;
    }

    public final void startScroll(int scrollY, int finalIndex, long duration) {
        this.startTime = System.currentTimeMillis();
        this.startY = scrollY;
        this.endY = finalIndex;
        this.duration = duration;
        this.scrollView.post(this);
    }

    @Override
    public final void run() {
        // Worked case: duration 500 with 250 ms elapsed gives 0.5, which a linear interpolator
        // keeps, so a scroll from 0 to 100 goes to 50. Progress is clamped to the range 0 to 1.
        float time = MathUtils.clampFloat((float)(System.currentTimeMillis() - this.startTime) * 1.0F / (float)this.duration, 0.0F, 1.0F);
        float v = this.interpolator.getInterpolation(time);
        int horizontalScrollRange = MathUtils.lerpInt(this.startY, this.endY, v);
        this.scrollView.scrollTo(0, horizontalScrollRange);
        // Frames stop only once the interpolated value reaches 1, which a linear interpolator does
        // at the end of the duration.
        if (v < 1.0F) {
            this.scrollView.post(this);
        }

    }
}
