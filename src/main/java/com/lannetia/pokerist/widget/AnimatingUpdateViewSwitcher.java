/*
 * Animates a swap between this frame layout's first two children. The first child is rendered into
 * a high-quality drawing cache, and that snapshot becomes the second child's background while both
 * children run the animations stored by loadInAnimation and loadOutAnimation. Both should be
 * loaded before startTransition, because it passes the stored fields directly to startAnimation.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.lannetia.pokeristPitaya.R;

public class AnimatingUpdateViewSwitcher extends FrameLayout {
    private Animation inAnimation;
    private Animation outAnimation;

    public AnimatingUpdateViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Asks the layout to keep its children's drawing caches after animations, which
        // startTransition's snapshot relies on.
        setPersistentDrawingCache(PERSISTENT_ANIMATION_CACHE);
    }

    public final void startTransition() {
        View incoming, outgoing;
        // With fewer than two children there is nothing to swap, so the call does nothing.
        if (getChildCount() < 2)
            return;
        outgoing = getChildAt(0);
        incoming = getChildAt(1);
        outgoing.setDrawingCacheEnabled(true);
        outgoing.setDrawingCacheQuality(DRAWING_CACHE_QUALITY_HIGH);
        outgoing.invalidate();
        Bitmap bitmap = outgoing.getDrawingCache();
        // If no cache bitmap could be built, no animation starts and the background stays as it
        // was. The animation from loadInAnimation runs on the outgoing child, and the one from
        // loadOutAnimation runs on the incoming child.
        if (bitmap != null) {
            outgoing.startAnimation(inAnimation);
            incoming.startAnimation(outAnimation);
            incoming.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
        }
    }

    public final void loadInAnimation(int resourceId) {
    	inAnimation = AnimationUtils.loadAnimation(getContext(), resourceId);
    }

    public final void loadOutAnimation(int resourceId) {
    	outAnimation = AnimationUtils.loadAnimation(getContext(), resourceId);
    }
}
