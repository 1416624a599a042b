/*
 * Posted by ViewFader.hideAfter. When it runs, it applies the fader's restore params, makes the
 * view visible and fades it in.
 */
package com.lannetia.pokerist.game;

import android.view.View;

final class ViewRestoreRunnable implements Runnable {
  private ViewFader owner;

  ViewRestoreRunnable(ViewFader owner) {

    this.owner = owner;
  }

  @Override
  public final void run() {
    ViewFader owner = this.owner;
    View view = owner.view;
    view.setLayoutParams(owner.restoreParams);
    view.setVisibility(View.VISIBLE);
    view.startAnimation(owner.fadeInAnimation);
  }
}
