/*
 * A half-second fade from opaque to transparent. When it ends, FadeListener removes the popup from
 * its manager.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

final class PopupFadeAnimation extends AlphaAnimation {
   final PopupManager stack;

   public PopupFadeAnimation(PopupManager stack, Popup popup) {
      super(1.0F, 0.0F);
      this.stack = stack;
      this.setDuration(500L);
      this.setAnimationListener(new FadeListener(this, popup));
   }
}
