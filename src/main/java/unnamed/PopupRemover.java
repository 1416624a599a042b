/*
 * A Runnable that stops any animation on a popup's view and detaches that view from the manager's
 * layout.
 */
package unnamed;

import android.view.View;

final class PopupRemover implements Runnable {
   private final View view;
   private PopupManager stack;

   public PopupRemover(PopupManager stack, Popup popup) {
      this.stack = stack;
      // The view is captured now, so removal targets the view the popup had when this Runnable was
      // created.
      this.view = popup.getContentView();
   }

   @Override
   public final void run() {
      this.view.clearAnimation();
      this.stack.layout.removeView(this.view);
   }
}
