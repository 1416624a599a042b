/*
 * Listens to a popup's fade-out. When the fade ends, it hides the popup, drops its animations and
 * asks the popup manager to remove it and shift the others.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class FadeListener implements Animation.AnimationListener {
   private PopupFadeAnimation animation;
   private Popup popup;

   FadeListener(PopupFadeAnimation animation, Popup popup) {
      this.animation = animation;
      this.popup = popup;
   }

   @Override
   public final void onAnimationStart(Animation anim) {}

   @Override
   public final void onAnimationRepeat(Animation anim) {}

   @Override
   public final void onAnimationEnd(Animation anim) {
      popup.getContentView().setVisibility(View.GONE);
      popup.getContentView().clearAnimation();
      // Empties the queue, which still holds the finished fade because this listener does not call
      // playNextAnimation.
      popup.clearAnimations();
      animation.stack.removePopupAndShift(popup);
   }
}
