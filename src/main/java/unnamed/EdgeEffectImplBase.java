/*
 * createView returns null and the other methods never touch their argument, so that null can be
 * passed back into them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Platforms without an edge effect: there is nothing to show, so the effect is always finished.
 */
final class EdgeEffectImplBase implements EdgeEffectImpl {
    @Override
    public final Object createView(Context context) {
        return null;
    }

    @Override
    public final void layoutView(Object edgeEffect, int width, int height) {
    }

    @Override
    public final boolean hasContent(Object edgeEffect) {
        // Always true, as EdgeEffectImplIcs reports true once its effect has finished.
        return true;
    }

    @Override
    public final void recycleView(Object edgeEffect) {
    }

    @Override
    public final boolean onScale(Object edgeEffect, float deltaDistance) {
        // Returns false, where the Ics version returns true after a pull.
        return false;
    }

    @Override
    public final boolean isRecyclable(Object edgeEffect) {
        return false;
    }

    @Override
    public final boolean drawContent(Object edgeEffect, Canvas canvas) {
        // False means no further frame is requested, matching the meaning of EdgeEffect.draw's
        // result.
        return false;
    }
}
