/*
 * Animates a TouchImageView from one image matrix to another by blending their nine values each
 * frame, reposting itself until the elapsed fraction reaches 1.
 */
package com.lannetia.pokerist.image;

import android.graphics.Matrix;
import android.os.SystemClock;

import unnamed.MathUtils;

final class MatrixZoomAnimator implements Runnable {
    private final Matrix matrix;
    final float[] startValues;
    final float[] endValues;
    private final float[] tempValues;
    long startTime;
    int duration;
    TouchImageView view;

    MatrixZoomAnimator(TouchImageView view) {
        this.view = view;
        this.matrix = new Matrix();
        this.startValues = new float[9];
        this.endValues = new float[9];
        this.tempValues = new float[9];
    }

    // Animates from one matrix to the other; the animation always lasts 500 ms, the duration argument is not used
    static void start(MatrixZoomAnimator animator, Matrix from, Matrix to, int duration) {
        animator.duration = 500;
        // Only the values are copied, so later changes to from or to do not affect a running
        // animation.
        from.getValues(animator.startValues);
        to.getValues(animator.endValues);
        animator.startTime = SystemClock.elapsedRealtime();
        animator.view.notifyTouchStart();
        animator.view.post(animator);
    }

    @Override
    public final void run() {
        Matrix matrix = this.matrix;
        float t = MathUtils.elapsedFraction(startTime, duration);
        if (t < 1) {
            float factor = view.interpolator.getInterpolation(t);
            // The interpolator reshapes the elapsed fraction before the blend, which sets the pace
            // along the path.
            MathUtils.lerpArray(tempValues, startValues, endValues, factor);
            matrix.setValues(tempValues);
            view.post(this);
        } else {
            // The final frame uses endValues exactly and closes the touch bracket opened in start.
            matrix.setValues(endValues);
            view.notifyTouchEnd();
        }
        view.setImageMatrix(matrix);
    }
}
