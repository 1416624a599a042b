/*
 * Each method casts its Object to android.widget.EdgeEffect and forwards the call: layoutView sets
 * the size, onScale maps to onPull, recycleView to onRelease, and drawContent to draw. hasContent
 * and isRecyclable both read isFinished, with opposite sense.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

/**
 * Edge effect of Android 4.0 and later: delegates to the platform's {@link EdgeEffect}.
 */
final class EdgeEffectImplIcs implements EdgeEffectImpl {
    @Override
    public final Object createView(Context context) {
        return new EdgeEffect(context);
    }

    @Override
    public final void layoutView(Object edgeEffect, int width, int height) {
        ((EdgeEffect) edgeEffect).setSize(width, height);
    }

    @Override
    public final boolean hasContent(Object edgeEffect) {
        // Returns true when the effect has finished animating.
        return ((EdgeEffect) edgeEffect).isFinished();
    }

    @Override
    public final void recycleView(Object edgeEffect) {
        ((EdgeEffect) edgeEffect).onRelease();
    }

    @Override
    public final boolean onScale(Object edgeEffect, float deltaDistance) {
        ((EdgeEffect) edgeEffect).onPull(deltaDistance);
        // Always true, as a pull is always passed on here.
        return true;
    }

    @Override
    public final boolean isRecyclable(Object edgeEffect) {
        // True while the effect is still animating.
        return !((EdgeEffect) edgeEffect).isFinished();
    }

    @Override
    public final boolean drawContent(Object edgeEffect, Canvas canvas) {
        // EdgeEffect.draw returns true when the effect wants to be drawn again, so the caller
        // should invalidate.
        return ((EdgeEffect) edgeEffect).draw(canvas);
    }
}
