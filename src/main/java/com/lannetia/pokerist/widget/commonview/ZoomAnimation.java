/*
 * Zoom transition between two scale values over 300 ms with a linear tween, centred on one
 * anchor's pivot. When prepared, it snapshots the view through its drawing cache into a
 * matrix-scaled bitmap drawable, uses that as the background, and hides the anchor and overlay
 * views; restore undoes all four steps. The snapshot is scaled by twice the tween value, and
 * overlay parts likewise get the tween value divided by 0.5. Anchor views are translated from this
 * state's anchor pivot to their own and scaled about this pivot.
 */
package com.lannetia.pokerist.widget.commonview;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import unnamed.MatrixBitmapDrawable;
import unnamed.ValueTween;

final class ZoomAnimation extends LayeredTransitionState {

    private final ValueTween animation;
    private final Anchor anchor;
    private MatrixBitmapDrawable zoomDrawable;

    ZoomAnimation(Anchor anchor, float start, float stop) {
        super(LayerType.getInstance());
        // Linear interpolation from start to stop over 300 milliseconds.
        animation = new ValueTween(new LinearInterpolator(), start, stop, 300L);
        this.anchor = anchor;
    }

    @Override
    public final void start(CommonView view, long time) {
        animation.setStartTime(time);
    }

    @Override
    public final boolean isRunning() {
        return animation.isActive();
    }

    @Override
    protected final void advance(long time) {
        // The frame time is handed to the tween as its stop time; getCurrentValue is read
        // afterwards by the transforms.
        animation.setStopTime(time);
    }

    @Override
    protected final boolean onTransformToAnchor(float width, float height, Anchor anchor,
    View viewPart, Transformation t) {
        float scale = animation.getCurrentValue();
        float xSrc = this.anchor.pivotX(width);
        float ySrc = this.anchor.pivotY(height);
        float xDst = anchor.pivotX(width);
        float yDst = anchor.pivotY(height);
        float dx = xDst - xSrc;
        float dy = yDst - ySrc;
        final Matrix matrix = t.getMatrix();
        // Move the target anchor's pivot onto this state's pivot, then scale around that pivot;
        // with scale 1 this is a pure translation between the two pivots.
        matrix.setTranslate(dx, dy);
        matrix.postScale(scale, scale, xSrc, ySrc);
        return true;
    }

    @Override
    protected final boolean onTransformToPart(float width, float height, OverlayPart part,
    View viewPart, Transformation t) {
        // Dividing by 0.5 doubles the tween value, matching the doubled scale given to the
        // snapshot: a value of 0.5 leaves parts at natural size.
        float scale = animation.getCurrentValue() / 0.5f;
        float xSrc = anchor.pivotX(width);
        float ySrc = anchor.pivotY(height);
        CommonLayoutParams partParams = (CommonLayoutParams) viewPart.getLayoutParams();
        float dx = partParams.left;
        float dy = partParams.top;
        final Matrix matrix = t.getMatrix();
        matrix.setTranslate(dx, dy);
        matrix.postScale(scale, scale, xSrc, ySrc);
        // Translating to the part's left and top before the scale and back afterwards makes the
        // scale act on the part's own coordinate space while still centring it on the anchor
        // pivot.
        matrix.postTranslate(-dx, -dy);
        return true;
    }

    @Override
    protected final void onPrepare(CommonView view) {
        // The cache must be enabled before getDrawingCache so the bitmap captures the current
        // content; onRestore turns it off again.
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache();
        zoomDrawable = new MatrixBitmapDrawable(bitmap);
        // The scale is applied before the drawable becomes the background so the first frame
        // already shows the starting zoom.
        applyZoom(view, animation.getStartValue() * 2);
        view.setBackgroundDrawable(zoomDrawable);
        Anchor.setVisibility(view, View.GONE);
        OverlayPart.setVisibility(view, View.GONE);
    }

    @Override
    protected final void onRestore(CommonView view) {
        Anchor.setVisibility(view, View.VISIBLE);
        OverlayPart.setVisibility(view, View.VISIBLE);
        view.setBackgroundDrawable(null);
        view.setDrawingCacheEnabled(false);
    }

    @Override
    protected final void onLayoutChanged(CommonView view) {
        // The pivot depends on the view size, so a new layout needs the scale re-applied around
        // the new pivot.
        applyZoom(view, animation.getCurrentValue() * 2);
    }

    private void applyZoom(CommonView view, float scale) {
        float width = view.getWidth();
        float height = view.getHeight();
        float px = anchor.pivotX(width);
        float py = anchor.pivotY(height);
        zoomDrawable.setScale(scale, scale, px, py);
    }

}
