/*
 * Hides version differences behind one object: a static strategy picked once per class load
 * creates the wrapped effect, and each public method forwards that effect to the matching strategy
 * call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;

/**
 * Wraps an effect object and delegates every call to an implementation
 * chosen by the platform's SDK level.
 */
public final class EdgeEffectCompat {
    
    private static EdgeEffectImpl IMPL;
    
    static {
        // Level 14 and above gets the Ics strategy and older levels fall back to the base one.
        if (Build.VERSION.SDK_INT >= 14) {
            IMPL = new EdgeEffectImplIcs();
        } else {
            IMPL = new EdgeEffectImplBase();
        }
    }
    
    /**
     * Stays an Object so this class never refers to a platform type that older levels lack.
     */
    private Object mEdgeEffect;
    
    public EdgeEffectCompat(Context context) {
        mEdgeEffect = IMPL.createView(context);
    }
    
    public final void setSize(int width, int height) {
        IMPL.layoutView(mEdgeEffect, width, height);
    }
    
    public final boolean isFinished() {
        return IMPL.hasContent(mEdgeEffect);
    }
    
    public final void onRelease() {
        IMPL.recycleView(mEdgeEffect);
    }
    
    public final boolean onPull(float deltaDistance) {
        return IMPL.onScale(mEdgeEffect, deltaDistance);
    }
    
    public final boolean isAnimating() {
        return IMPL.isRecyclable(mEdgeEffect);
    }
    
    public final boolean draw(Canvas canvas) {
        return IMPL.drawContent(mEdgeEffect, canvas);
    }
}
