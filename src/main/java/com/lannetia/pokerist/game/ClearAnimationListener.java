/*
 * Animation listener that calls clearAnimation on the view it was built with once an animation
 * ends, so the finished animation is detached; start and repeat events do nothing.
 */
package com.lannetia.pokerist.game;

import android.view.View;
import android.view.animation.Animation;

final class ClearAnimationListener
    implements Animation.AnimationListener {

    private final View view;

    public ClearAnimationListener(
        final View view
    ) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(
        final Animation animation
    ) {
    }

    @Override
    public final void onAnimationEnd(
        final Animation animation
    ) {
        view.clearAnimation();
    }

    @Override
    public final void onAnimationRepeat(
        final Animation animation
    ) {
    }
}
