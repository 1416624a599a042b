/*
 * Keeps its own copy of a matrix and maps integer rectangles through it in place, going through a
 * reused float rectangle and rounding back; when disabled, rectangles are left unchanged.
 */
package com.lannetia.pokerist.widget.commonview;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

public final class RectTransformer {

    private final Matrix matrix = new Matrix();
    private final RectF rect = new RectF();

    private boolean enabled;

    public final void setTransform(boolean enabled, Matrix m) {
        this.enabled = enabled;
        matrix.set(m);
    }

    public final void mapRect(Rect r) {
        if (enabled) {
            RectF temp = this.rect;
            temp.set(r);
            if (enabled) {
                matrix.mapRect(temp);
            }
            temp.round(r);
        }
    }
}
