/*
 * Hides a button's linked view once its collapse slide finishes.
 */
package com.lannetia.pokerist.widget.expandableview;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
    private LinkedExpandingButton button;

    HideAnimationListener(LinkedExpandingButton button) {
        this.button = button;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The view stays visible while it slides out and becomes GONE only at the end, so the
        // views below reflow after the motion.
        button.linkedView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
