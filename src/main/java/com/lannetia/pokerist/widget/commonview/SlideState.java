package com.lannetia.pokerist.widget.commonview;

import android.graphics.Matrix;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import unnamed.ValueTween;

final class SlideState extends LayeredAnimatedState {


    private static LinearInterpolator interpolator = new LinearInterpolator();


    private final Anchor from;
    private final Anchor to;
    private final float offsetX;
    private final float offsetY;

    private ValueTween xAnimation;
    private ValueTween yAnimation;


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
        float fx = -from.offsetX(width) - offsetX;
        float tx = -to.offsetX(width);
        xAnimation = new ValueTween(interpolator, fx, tx, 300L);

        float height = view.getHeight();
        float fy = -from.offsetY(height) - offsetY;
        float ty = -to.offsetY(height);
        yAnimation = new ValueTween(interpolator, fy, ty, 300L);

        xAnimation.setStartTime(startTime);
        yAnimation.setStartTime(startTime);
    }

    @Override
    public final boolean isRunning() {
        return xAnimation.isActive() || yAnimation.isActive();
    }

    @Override
    protected final void setStopTime(long time) {
        xAnimation.setStopTime(time);
        yAnimation.setStopTime(time);
    }

    @Override
    protected final boolean onTransformChild(float w, float h, Anchor zone, View view, Transformation t) {
        float x = xAnimation.getCurrentValue();
        float y = yAnimation.getCurrentValue();

        float ox = zone.offsetX(w);
        float oy = zone.offsetY(h);

        Matrix m = t.getMatrix();
        m.setTranslate(x + ox, y + oy);

        return true;
    }

    @Override
    protected final boolean onTransformOverlay(float w, float h, OverlayPart part, View view, Transformation t) {
        return false;
    }


    @Override
    protected final void onStart(CommonView view) {
        OverlayPart.setVisibility(view, View.GONE);
    }

    @Override
    protected final void onReset(CommonView view) {
        OverlayPart.setVisibility(view, View.GONE);
    }

    @Override
    protected final void onStop(CommonView view) {
        OverlayPart.setVisibility(view, View.VISIBLE);
    }

    @Override
    protected final void onFinish(CommonView view) {
        Anchor.setChildrenVisibility(view, View.VISIBLE);
        OverlayPart.setVisibility(view, View.VISIBLE);
        view.setDrawingCacheEnabled(false);
    }
}
