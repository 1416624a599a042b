/*
 * When a chip animation ends, it drops the animation from the animator's shared list of running
 * animations and then clears its state; start and repeat are ignored.
 */
package com.lannetia.pokerist.game;

import android.view.animation.Animation;

final class ChipAnimationListener implements Animation.AnimationListener {
    private ChipAnimator animator;
    private ChipAnimation animation;

    ChipAnimationListener(ChipAnimator animator, ChipAnimation animation) {
        this.animator = animator;
        this.animation = animation;
    }

    @Override
    public final void onAnimationStart(Animation a) {
    }

    @Override
    public final void onAnimationRepeat(Animation a) {
    }

    @Override
    public final void onAnimationEnd(Animation a) {
        animator.animations.remove(animation);
        animation.clearState();
    }
}
