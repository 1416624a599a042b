/*
 * Animates a quarter turn of a TouchImageView's image matrix, drawing one frame per post to the
 * view, between calls to notifyTouchStart and notifyTouchEnd.
 */
package com.lannetia.pokerist.image;

import android.graphics.Matrix;
import android.os.SystemClock;

import unnamed.MathUtils;

final class MatrixRotateAnimator implements Runnable {
    private final Matrix tempMatrix;
    final Matrix startMatrix;
    float angle;
    float pivotX;
    float pivotY;
    long startTime;
    int duration;
    TouchImageView view;

    MatrixRotateAnimator(TouchImageView view) {
        this.view = view;
        this.startMatrix = new Matrix();
        this.tempMatrix = new Matrix();
    }

    // Rotates by 90 degrees around the center of the view's bounds over 500 ms; the arguments are not used
    static void start(MatrixRotateAnimator animator, float angle, int duration) {
        animator.duration = 500;
        animator.angle = 90.0F;
        animator.startMatrix.set(animator.view.getImageMatrix());
        animator.startTime = SystemClock.elapsedRealtime();
        animator.pivotX = animator.view.contentRect.left + animator.view.contentRect.width() / 2.0F;
        animator.pivotY = animator.view.contentRect.top + animator.view.contentRect.height() / 2.0F;
        animator.view.notifyTouchStart();
        animator.view.post(animator);
    }

    @Override
    public final void run() {
        Matrix matrix = this.tempMatrix;
        // Every frame starts again from startMatrix, so rotations do not add up from frame to
        // frame.
        matrix.set(startMatrix);
        float t = MathUtils.elapsedFraction(startTime, duration);
        if (t < 1) {
            float factor = view.interpolator.getInterpolation(t);
            // The angle is the interpolator's output times 90, so an output of 0.5 gives 45
            // degrees about the pivot.
            matrix.postRotate(factor * (angle - 0.0F) + 0.0F, pivotX, pivotY);
            view.post(this);
        } else {
            // The last frame applies the full angle exactly and stops reposting.
            matrix.postRotate(angle, pivotX, pivotY);
            view.notifyTouchEnd();
        }
        view.setImageMatrix(matrix);
    }
}
