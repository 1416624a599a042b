/*
 * Clears a view's animation once that animation ends, so the view draws at its plain layout
 * position again.
 */
package com.lannetia.pokerist.widget.expandableview;

import android.view.View;
import android.view.animation.Animation;

final class ClearAnimationListener implements Animation.AnimationListener {
    private final View view;

    public ClearAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.view.clearAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
