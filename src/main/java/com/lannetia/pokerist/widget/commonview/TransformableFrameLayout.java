package com.lannetia.pokerist.widget.commonview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A corner screen of a {@link CommonView}: it keeps the transformation the view draws it with, and its
 * children's invalidated areas are moved with it.
 */
public final class TransformableFrameLayout extends FrameLayout implements MatrixTransformable {

    private final RectTransformer transformer = new RectTransformer();

    public TransformableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setTransform(boolean enabled, Matrix matrix) {
        transformer.setTransform(enabled, matrix);
    }

    @Override
    public final ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        // The dirty rect goes through the transformer after the base class has handled it. The
        // area invalidated above then follows the transformation this layout is drawn with.
        final ViewParent parent = super.invalidateChildInParent(location, dirty);
        transformer.mapRect(dirty);
        return parent;
    }
}
