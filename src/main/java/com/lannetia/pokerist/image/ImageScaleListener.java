/*
 * Pinch handler that scales the TouchImageView's matrix about the gesture focus and also pans by
 * how far the focus has moved, keeping lastTouch at the latest focus point.
 */
package com.lannetia.pokerist.image;

import android.view.ScaleGestureDetector;

final class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private TouchImageView view;

    ImageScaleListener(TouchImageView view) {
        this.view = view;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        view.lastTouch.set(detector.getFocusX(), detector.getFocusY());
        return super.onScaleBegin(detector);
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        view.lastTouch.set(detector.getFocusX(), detector.getFocusY());
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();
        // Each step starts from the view's current matrix, so the steps build on one another.
        view.matrix.set(view.getImageMatrix());
        view.matrix.postScale(factor, factor, focusX, focusY);
        // For example, a factor of 1.0 with the focus moving from (100,100) to (110,95) just
        // shifts the image by (10,-5).
        view.matrix.postTranslate(focusX - view.lastTouch.x, focusY - view.lastTouch.y);
        view.lastTouch.set(focusX, focusY);
        view.setImageMatrix(view.matrix);
        return true;
    }
}
