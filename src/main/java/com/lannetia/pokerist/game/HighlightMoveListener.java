/*
 * Finishes a highlight move: when the animation ends, the view is given its target absolute-layout
 * position, so it stays where the animation left it.
 */
package com.lannetia.pokerist.game;

import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsoluteLayout;

final class HighlightMoveListener implements Animation.AnimationListener {
    private final View button;
    private final AbsoluteLayout.LayoutParams target;

    HighlightMoveListener(View button, AbsoluteLayout.LayoutParams target) {
        this.button = button;
        this.target = target;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // A view animation's transformation stays applied until cleared, so it is cleared before
        // the target params are set; otherwise the offset would be drawn on top of the new
        // position.
        button.clearAnimation();
        button.setLayoutParams(target);
    }
}
