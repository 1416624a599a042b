/*
 * Runs one step of a fading image view's alpha fade. While the duration has not passed, it sets
 * the interpolated alpha and posts itself again. Once the duration has passed, it sets the target
 * alpha exactly.
 */
package com.lannetia.pokerist.widget;

import android.os.SystemClock;

import unnamed.MathUtils;

/**
 * A runnable that updates the alpha values.
 *
 */
final class FadeAnimator implements Runnable {
    private FadingImageView view;

    FadeAnimator(FadingImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        long elapsed = SystemClock.elapsedRealtime() - view.fadeStart;
        if (elapsed < view.fadeDuration) {
            // At 150 ms of a 300 ms fade, t is 0.5.
            float t = Math.min((float) elapsed / view.fadeDuration, 1f);
            view.setAlphaValue(MathUtils.lerpInt(view.fromAlpha, view.targetAlpha,
                    t));
            view.post(view.fadeRunnable);
        }
        else {
            view.setAlphaValue(view.targetAlpha);
        }
    }
}
