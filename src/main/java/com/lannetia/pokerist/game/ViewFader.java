/*
 * Hides a view with a 300 ms fade out, then brings it back after the delay with the restore layout
 * params and a fade in, which ViewRestoreRunnable performs.
 */
package com.lannetia.pokerist.game;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lannetia.pokeristPitaya.R;

public final class ViewFader implements DelayedVisibility {
  private final Runnable restoreRunnable;
  private final Animation fadeOutAnimation;
  final View view;
  final Animation fadeInAnimation;
  ViewGroup.LayoutParams restoreParams;

  {
    restoreRunnable = new ViewRestoreRunnable(this);
  }

  public ViewFader(View view) {
    this.view = view;
    fadeOutAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_out_300);
    fadeInAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in_300);
  }

  @Override
  public final void hideAfter(long delayMillis) {
    View view = this.view;
    // A hidden view, or a delay of zero or less, skips the fade and only applies the restore
    // params at once, so set them with setRestoreParams beforehand.
    if (view.getVisibility() == View.VISIBLE && delayMillis > 0) {
      // Visibility changes before the fade starts, so the view stays invisible when the fade out
      // ends.
      view.setVisibility(View.INVISIBLE);
      view.startAnimation(fadeOutAnimation);
      view.postDelayed(restoreRunnable, delayMillis);
    } else {
      view.setLayoutParams(restoreParams);
    }
  }

  @Override
  public final void setRestoreParams(ViewGroup.LayoutParams restoreParams) {
    this.restoreParams = restoreParams;
  }
}
