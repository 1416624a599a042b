/*
 * Scratch drawing state owned by one CommonView: a Transformation whose matrix each state fills, a
 * from and a to rectangle, and a flag saying whether those rectangles are drawn. drawChild reuses
 * this one object for every child.
 */
package com.lannetia.pokerist.widget.commonview;

import android.graphics.RectF;
import android.view.animation.Transformation;

final class TransformState {

    private final Transformation transformation;
    private final RectF fromRect;
    private final RectF toRect;
    private boolean visible;

    public TransformState() {
        transformation = new Transformation();
        fromRect = new RectF();
        toRect = new RectF();
    }

    public final Transformation getTransformation() {
        return transformation;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final RectF getFromRect() {
        return fromRect;
    }

    public final RectF getToRect() {
        return toRect;
    }
}
