/*
 * Transition that slides every anchor child from the from anchor to the to anchor over 300 time
 * units, tweening x and y separately. Overlay parts are hidden while it runs and shown again when
 * it stops, and it counts as running while either tween is active.
 */
package com.lannetia.pokerist.widget.commonview;

import android.graphics.Matrix;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import unnamed.ValueTween;

final class SlideState extends LayeredTransitionState {


    /**
     * One linear interpolator is shared by all instances, giving constant speed.
     */
    private static LinearInterpolator interpolator = new LinearInterpolator();


    private final Anchor from;
    private final Anchor to;
    private final float offsetX;
    private final float offsetY;

    private ValueTween xAnimation;
    private ValueTween yAnimation;


    /**
     * The offsets push the starting point further away by subtracting from the starting
     * translation.
     */
    SlideState(Anchor from, Anchor to, float offsetX, float offsetY) {
        super(LayerType.HARDWARE
);
        this.from = from;
        this.to = to;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    SlideState(Anchor from, Anchor to) {
        this(from, to, 0, 0);
    }


    @Override
    public final void start(CommonView view, long startTime) {
        float width = view.getWidth();
        // Translations are negated anchor positions; each child is drawn at the tween value plus
        // its own anchor position, so at the end the to anchor's child lands at 0 and the others
        // keep their distance from it.
        float fx = -from.anchorX(width) - offsetX;
        float tx = -to.anchorX(width);
        // The duration is in the same units as startTime, which AnimationRunner takes from
        // System.currentTimeMillis.
        xAnimation = new ValueTween(interpolator, fx, tx, 300L);

        float height = view.getHeight();
        float fy = -from.anchorY(height) - offsetY;
        float ty = -to.anchorY(height);
        yAnimation = new ValueTween(interpolator, fy, ty, 300L);

        xAnimation.setStartTime(startTime);
        yAnimation.setStartTime(startTime);
    }

    @Override
    public final boolean isRunning() {
        return xAnimation.isActive() || yAnimation.isActive();
    }

    @Override
    protected final void advance(long time) {
        xAnimation.setStopTime(time);
        yAnimation.setStopTime(time);
    }

    @Override
    protected final boolean onTransformToAnchor(float w, float h, Anchor zone, View view, Transformation t) {
        float x = xAnimation.getCurrentValue();
        float y = yAnimation.getCurrentValue();

        float ox = zone.anchorX(w);
        float oy = zone.anchorY(h);

        Matrix m = t.getMatrix();
        m.setTranslate(x + ox, y + oy);

        return true;
    }

    @Override
    protected final boolean onTransformToPart(float w, float h, OverlayPart part, View view, Transformation t) {
        return false;
    }


    @Override
    protected final void onStart(CommonView view) {
        OverlayPart.setVisibility(view, View.GONE);
    }

    @Override
    protected final void onPrepare(CommonView view) {
        OverlayPart.setVisibility(view, View.GONE);
    }

    @Override
    protected final void onStop(CommonView view) {
        OverlayPart.setVisibility(view, View.VISIBLE);
    }

    @Override
    protected final void onRestore(CommonView view) {
        Anchor.setVisibility(view, View.VISIBLE);
        OverlayPart.setVisibility(view, View.VISIBLE);
        view.setDrawingCacheEnabled(false);
    }
}
