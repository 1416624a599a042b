/*
 * A Runnable that starts fading out a popup after first clearing that popup's pending dismiss
 * task.
 */
package unnamed;

final class DismissTask implements Runnable {
   private Popup popup;
   private PopupManager stack;

   DismissTask(Popup pop, PopupManager stack) {
      this.popup = pop;
      this.stack = stack;
   }

   @Override
   public final void run() {
      // Clearing the task makes cancelPopup skip a popup that is already fading, and lets
      // obtainDismissTask create a fresh task later.
      popup.dismissTask = null;
      Popup popup = this.popup;
      popup.queueAnimation(new PopupFadeAnimation(stack, popup));
   }
}
