/*
 * A Runnable that lowers a PopupManager's count of running slides by one.
 */
package unnamed;

final class StackCountDecrementer implements Runnable {
   private PopupManager stack;

   StackCountDecrementer(PopupManager stack) {
      this.stack = stack;
   }

   @Override
   public final void run() {
      --this.stack.animatingCount;
   }
}
