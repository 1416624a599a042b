/*
 * Animates between two 3x3 matrices by blending their nine values linearly.
 */
package com.lannetia.pokerist;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a view from one transformation matrix to another, blending every value of the two.
 */
public final class MatrixAnimation extends Animation {
    private final float[] from = new float[9];
    private final float[] to = new float[9];
    private final float[] current = new float[9];

    public MatrixAnimation(Matrix fromMatrix, Matrix toMatrix) {
        // The values are copied when the animation is built, so later changes to either matrix
        // have no effect.
        fromMatrix.getValues(from);
        toMatrix.getValues(to);
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        for (int i = 0; i < 9; i++) {
            // For example, a scale of 1 going to 3 at interpolatedTime 0.5 gives 1 + (3 - 1) * 0.5
            // = 2.
            current[i] = from[i] + (to[i] - from[i]) * interpolatedTime;
        }
        // The current array is a field and is reused, so no new array is made per frame.
        t.getMatrix().setValues(current);
    }
}
