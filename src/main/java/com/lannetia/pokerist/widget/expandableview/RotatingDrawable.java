/*
 * Wraps a drawable so it can be drawn turned about its centre. The bounds are a square whose side
 * is the original's diagonal, so any angle fits inside them. setRotation sets an absolute angle,
 * while rotateBy adds to the current one; ArrowRotator uses the second for each animation frame.
 */
package com.lannetia.pokerist.widget.expandableview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

final class RotatingDrawable extends Drawable {
    private final Drawable drawable;
    private final Matrix matrix;
    private final Paint paint;
    private final float translateX;
    private final float translateY;
    private final float pivotX;
    private final float pivotY;

    public RotatingDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.paint = new Paint();
        this.matrix = new Matrix();
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Worked case: a 30x40 drawable has a diagonal of 50, which gives 50x50 bounds, an offset
        // of (10, 5) that centres the original, and a pivot at (25, 25).
        float size = (float)Math.sqrt((double)(width * width + height * height));
        int newSize = (int)Math.ceil(size);
        this.setBounds(0, 0, newSize, newSize);
        this.translateX = (size - (float)width) / 2.0F;
        this.translateY = (size - (float)height) / 2.0F;
        this.matrix.setTranslate(this.translateX, this.translateY);
        this.pivotX = size / 2.0F;
        this.pivotY = size / 2.0F;
    }

    public final void setRotation(float angle) {
        // Resetting the matrix to the centring offset first makes the angle absolute, discarding
        // any turns added by rotateBy.
        this.matrix.setTranslate(this.translateX, this.translateY);
        this.matrix.postRotate(angle, this.pivotX, this.pivotY);
        this.invalidateSelf();
    }

    public final void rotateBy(float angle) {
        this.matrix.postRotate(angle, this.pivotX, this.pivotY);
        this.invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        // save and restore keep the matrix from affecting whatever the canvas draws afterwards.
        canvas.concat(this.matrix);
        this.drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
