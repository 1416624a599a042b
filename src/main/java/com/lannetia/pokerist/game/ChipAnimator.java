/*
 * Keeps chip animations in a list and starts them by slot. Each new animation gets a
 * ChipAnimationListener bound to this animator and replaces an earlier entry for the same image
 * view. startAnimationsFor starts every entry whose chip picture id equals the slot, and startOnce
 * keeps running entries from restarting.
 */
package com.lannetia.pokerist.game;

import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import java.util.ArrayList;

import unnamed.GiftTransaction;

public final class ChipAnimator {
  final ArrayList animations;

  {
    animations = new ArrayList();
  }

  public final ChipAnimation addAnimation(ImageView view, GiftTransaction chip,
      AbsoluteLayout.LayoutParams from, AbsoluteLayout.LayoutParams to, int position) {
    ChipAnimation animation = new ChipAnimation(view, chip, from, to, position);
    animation.setTranslationListener(new ChipAnimationListener(this, animation));
    ArrayList animations = this.animations;
    // Only the first entry for the view is removed, and breaking right after the removal avoids
    // skipping the element shifted into that index.
    for (int i = 0; i < animations.size(); ++i) {
      ChipAnimation nextAnimation = (ChipAnimation) animations.get(i);
      if (nextAnimation.getView() == view) {
        animations.remove(i);
        break;
      }
    }
    animations.add(animation);
    return animation;
  }

  public final ChipAnimation addAndStart(ImageView view, GiftTransaction chip,
      AbsoluteLayout.LayoutParams from, AbsoluteLayout.LayoutParams to, int position) {
    ChipAnimation animation = addAnimation(view, chip, from, to, position);
    animation.startOnce();
    return animation;
  }

  public final void startAnimationsFor(int slot) {
    ArrayList animations = this.animations;
    for (Object o : animations) {
      ChipAnimation nextAnimation = (ChipAnimation) o;
      if (nextAnimation.getChip().getPicId() == slot) {
        nextAnimation.startOnce();
      }
    }
  }
}
