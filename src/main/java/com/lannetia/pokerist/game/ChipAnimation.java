/*
 * Slides one chip image from a start position to its layout position at a constant speed of 0.2
 * pixels per millisecond, starting after a wait of 200 ms per position index. The translation runs
 * from minus the offset back to zero, so the view must already sit at its destination. startOnce
 * shows the view and starts the set only once, until clearState resets the flag.
 */
package com.lannetia.pokerist.game;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import unnamed.GiftTransaction;

final class ChipAnimation extends AnimationSet {
  private final GiftTransaction chip;
  private final ImageView view;
  private final TranslateAnimation translation;

  private boolean started;

  public ChipAnimation(ImageView view, GiftTransaction chip,
      AbsoluteLayout.LayoutParams from, AbsoluteLayout.LayoutParams to, int position) {
    super(false);
    this.view = view;
    this.chip = chip;
    // Make the motion constant-velocity
    int dx = to.x - from.x;
    int dy = to.y - from.y;
    final double pixelsPerMillis = 0.2;
    // The result is a duration in ms: a move of 300 by 400 pixels is 500 pixels long and takes
    // 2500 ms.
    double distancePixels = Math.hypot(dx, dy) / pixelsPerMillis;
    long durationMillis = Math.round(distancePixels);
    translation = new TranslateAnimation(-dx, 0, -dy, 0);
    translation.setDuration(durationMillis);
    translation.setStartOffset(200L * position);
    addAnimation(translation);
    started = false;
  }

  public final GiftTransaction getChip() {
    return chip;
  }

  public final ImageView getView() {
    return view;
  }

  public final void setTranslationListener(Animation.AnimationListener listener) {
    translation.setAnimationListener(listener);
  }

  /**
   * Triggers animation
   */
  public final void startOnce() {
    view.setVisibility(View.VISIBLE);
    if (!started) {
      started = true;
      view.startAnimation(this);
    }
  }

  /**
   * Cleans up the animation state
   */
  public final void clearState() {
    started = false;
    view.clearAnimation();
  }
}
