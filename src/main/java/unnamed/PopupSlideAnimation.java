/*
 * A one-second vertical slide of a popup by a pixel offset. When it ends, it commits the offset to
 * the view's layout position so the view stays where the slide left it, then starts the popup's
 * next queued animation. With removeAfter set, it also has the manager resize its window and try
 * the next pending popup.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;

final class PopupSlideAnimation extends TranslateAnimation implements Animation.AnimationListener {
   private PopupManager stack;
   private final Popup popup;
   private final int offset;
   private final boolean removeAfter;

   public PopupSlideAnimation(PopupManager stack, Popup popup, int offset) {
      this(stack, popup, offset, true);
   }

   public PopupSlideAnimation(PopupManager stack, Popup popup, int offset, boolean removeAfter) {
      // Moves only along y, from 0 to offset. The translation is visual until onAnimationEnd
      // commits it.
      super(0.0F, 0.0F, 0.0F, (float)offset);
      this.stack = stack;
      this.popup = popup;
      this.offset = offset;
      this.removeAfter = removeAfter;
      this.setDuration(1000L);
      this.setAnimationListener(this);
   }

   @Override
   public final void onAnimationStart(Animation animation) {}

   @Override
   public final void onAnimationRepeat(Animation animation) {}

   @Override
   public final void onAnimationEnd(Animation animation) {
      AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams)this.popup.getContentView().getLayoutParams();
      // For example, a popup at y -60 with an offset of 62 ends at y 2.
      layoutParams.y += this.offset;
      // Clearing first drops the finished translation, so only the new layout position applies.
      this.popup.getContentView().clearAnimation();
      this.popup.getContentView().setLayoutParams(layoutParams);
      this.popup.playNextAnimation();
      if(this.removeAfter) {
         this.stack.relayoutPopups();
         this.stack.showNextPending();
      }

   }
}
