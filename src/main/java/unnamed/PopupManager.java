/*
 * Shows popups as a stack inside one PopupWindow pinned to the top-left of an anchor view. A popup
 * is displayed only when it fits within the anchor's height and no slide is running; otherwise it
 * waits in a pending queue. On display, the visible popups slide down by the newcomer's height
 * plus two pixels while the newcomer slides in from above, and its dismissal is scheduled. When a
 * popup fades out, older popups below it slide up, then the window is resized and the next pending
 * popup is tried. animatingCount gates both the display and the pending paths.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.PopupWindow;

import com.lannetia.pokerist.BaseGameActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class PopupManager extends PopupWindow {
   private final BaseGameActivity activity;
   private final View anchorView;
   private final ArrayList visiblePopups;
   private final ArrayList pendingPopups;
   private final Handler handler;
   /**
    * Counts slides started within the last second. Each increment in displayPopup is matched by a
    * StackCountDecrementer posted 1000 ms later, which equals the slide duration.
    */
   int animatingCount;
   final AbsoluteLayout layout;

   public PopupManager(BaseGameActivity activity, View anchorView) {
      // The two -1 sizes are MATCH_PARENT, and false makes the window not focusable.
      super(new AbsoluteLayout(activity), -1, -1, false);
      this.activity = activity;
      this.anchorView = anchorView;
      this.pendingPopups = new ArrayList();
      this.visiblePopups = new ArrayList();
      this.animatingCount = 0;
      this.handler = new Handler();
      this.layout = (AbsoluteLayout)this.getContentView();
   }

   public final void showPopup(Popup popup) {
      // Without an anchor view, the popup is dropped and is neither shown nor queued.
      if(this.anchorView != null) {
         popup.inflateContent(this.activity);
         // For example, a 60-pixel popup added to a window 130 high fits a 200-pixel anchor (190 ≤
         // 200) and is shown if nothing is sliding. A 100-pixel popup would be queued instead.
         if(popup.getContentHeight() + this.getHeight() <= this.anchorView.getHeight() && this.animatingCount == 0) {
            this.displayPopup(popup);
         } else {
            this.pendingPopups.add(popup);
         }
      }

   }

   private void displayPopup(Popup popup) {
      // The popup starts at x 2 and one content height above the top. Its slide by height plus 2
      // leaves it at y 2, for example from -60 to 2.
      AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(popup.getContentWidth(), popup.getContentHeight(), 2, -popup.getContentHeight());
      if(this.visiblePopups.isEmpty()) {
         // 51 is Gravity.TOP | Gravity.LEFT (48 | 3), which pins the window to the top-left.
         this.showAtLocation(this.anchorView, 51, 0, 0);
         // The first popup sizes the window to its own size plus a 2-pixel margin.
         this.updateSize(popup.getContentWidth() + 2, popup.getContentHeight() + 2);
      } else {
         // The window grows by the new popup's height and widens to the larger of the two widths.
         this.updateSize(Math.max(this.getWidth(), popup.getContentWidth()), this.getHeight() + popup.getContentHeight());
         Iterator iterator = this.visiblePopups.iterator();

         while(iterator.hasNext()) {
            Popup visible = (Popup)iterator.next();
            // Each slide raises the count, and a decrement is posted for when that one-second
            // slide should be over.
            ++this.animatingCount;
            visible.queueAnimation(new PopupSlideAnimation(this, visible, popup.getContentHeight() + 2));
            this.handler.postDelayed(new StackCountDecrementer(this), 1000L);
         }
      }

      this.visiblePopups.add(popup);
      // The dismiss task is posted here, so a popup's duration counts from display time, not from
      // showPopup.
      this.handler.postDelayed(popup.obtainDismissTask(this), popup.getDuration());
      this.layout.addView(popup.getContentView(), params);
      ++this.animatingCount;
      popup.queueAnimation(new PopupSlideAnimation(this, popup, popup.getContentHeight() + 2));
      this.handler.postDelayed(new StackCountDecrementer(this), 1000L);
   }

   public final void cancelPopup(Popup popup) {
      Runnable dismissTask = popup.getDismissTask();
      if(dismissTask != null) {
         // The posted task is removed before it is run directly, so the fade is queued only once.
         this.handler.removeCallbacks(dismissTask);
         dismissTask.run();
      }

   }

   /**
    * Only the head of the queue is tried, so a pending popup that does not fit holds back the ones
    * behind it.
    */
   final void showNextPending() {
      if(!this.pendingPopups.isEmpty()) {
         Popup popup = (Popup)this.pendingPopups.get(0);
         if(popup.getContentHeight() + this.getHeight() <= this.anchorView.getHeight() && this.animatingCount == 0) {
            this.pendingPopups.remove(0);
            this.displayPopup(popup);
         }
      }

   }

   private void updateSize(int width, int height) {
      // update only applies to a showing window, so resizing is skipped while the window is not
      // showing.
      if(this.isShowing()) {
         this.update(width, height);
      }

   }

   /**
    * Recomputes the window as the widest popup plus 2, by the sum of each height plus 2. For
    * example, popups 50 and 70 high give a height of 124.
    */
   final void relayoutPopups() {
      Iterator iterator = this.visiblePopups.iterator();

      int height = 0;
      int width = 0;
      while(iterator.hasNext()) {
         Popup popup = (Popup)iterator.next();
         width = Math.max(width, popup.getContentWidth() + 2);
         height += popup.getContentHeight() + 2;
      }

      this.updateSize(width, height);
   }

   final void removePopupAndShift(Popup popup) {
      // Posting to the layout defers detaching the view to a later pass of the UI thread's message
      // loop, after the current animation callback returns.
      this.layout.post(new PopupRemover(this, popup));
      int index = -1;

      int i;
      for(i = 0; i < this.visiblePopups.size(); ++i) {
         // Compared by identity, because the same popup object is the one that was added.
         if(this.visiblePopups.get(i) == popup) {
            index = i;
            break;
         }
      }

      if(index >= 0) {
         this.visiblePopups.remove(index);
         // Lower indices are older popups, which sit below the removed one, and they slide up by
         // its height. Only index 0, the last one queued, is given removeAfter, so a single
         // relayout and pending check follows.
         if(index > 0) {
            for(index = index - 1; index >= 0; --index) {
               Popup above = (Popup)this.visiblePopups.get(index);
               above.queueAnimation(new PopupSlideAnimation(this, above, -popup.getContentHeight(), index == 0));
            }
         } else {
            // Removing index 0, the bottom popup, moves nothing, so the window is resized and the
            // queue is tried at once.
            this.relayoutPopups();
            this.showNextPending();
         }
      }

   }

   public final void dismissAll() {
      // Pending popups are dropped without ever being shown.
      this.pendingPopups.clear();
      Iterator iterator = this.visiblePopups.iterator();

      while(iterator.hasNext()) {
         Popup popup = (Popup)iterator.next();
         popup.clearAnimations();
         // Each view is removed on a later handler pass, after the list is cleared and the window
         // is dismissed.
         this.handler.post(new PopupRemover(this, popup));
      }

      this.visiblePopups.clear();
      this.updateSize(0, 0);
      this.dismiss();
   }
}
