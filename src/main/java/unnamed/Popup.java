/*
 * The base for popups shown by PopupManager. A subclass builds its view in inflateContent by
 * calling inflateLayout, which inflates against the manager's container and measures the view so
 * its size is known before placement. Animations run one at a time from a queue. queueAnimation
 * starts one only when the queue was empty, and playNextAnimation, called as each one ends, starts
 * the next. Each popup also holds at most one dismiss task.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.lannetia.pokerist.BaseGameActivity;

import java.util.ArrayList;

public abstract class Popup {
   protected final BaseGameActivity activity;
   private View contentView;
   private final ArrayList animationQueue;
   /**
    * Null until obtainDismissTask creates it, and DismissTask sets it back to null when it runs.
    */
   Runnable dismissTask;

   public Popup(BaseGameActivity activity) {
      this.activity = activity;
      this.animationQueue = new ArrayList();
   }

   /**
    * Empty by default. Subclasses override it to call inflateLayout and fill in the view.
    */
   public void inflateContent(Context context) {}

   public final void inflateLayout(int layoutId) {
      PopupManager stack = this.activity.getOverlay();
      // Passing the container with attachToRoot false gives the root LayoutParams from that
      // container without adding the view. PopupManager adds the view later.
      View view = this.activity.getLayoutInflater().inflate(layoutId, (ViewGroup)stack.getContentView(), false);
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      int widthSpec;
      int heightSpec;
      // With no LayoutParams, both sides are measured the way MATCH_PARENT is, that is,
      // unspecified.
      if(layoutParams == null) {
         widthSpec = toMeasureSpec(-1);
         heightSpec = toMeasureSpec(-1);
      } else {
         widthSpec = toMeasureSpec(layoutParams.width);
         heightSpec = toMeasureSpec(layoutParams.height);
      }

      view.measure(widthSpec, heightSpec);
      this.contentView = view;
   }

   // WRAP_CONTENT and MATCH_PARENT are measured unspecified, other sizes exactly
   private static int toMeasureSpec(int size) {
      // An unspecified spec is 0. So a layout width of 120 pixels measures as exactly 120, while
      // -1 or -2 lets the view choose its own size.
      return size != ViewGroup.LayoutParams.WRAP_CONTENT && size != ViewGroup.LayoutParams.MATCH_PARENT?View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY):0;
   }

   public final View getContentView() {
      return this.contentView;
   }

   public final int getContentWidth() {
      // Valid only after inflateLayout has measured the view. The height getter below has the same
      // requirement.
      return this.contentView.getMeasuredWidth();
   }

   public final int getContentHeight() {
      return this.contentView.getMeasuredHeight();
   }

   public final void queueAnimation(Animation animation) {
      this.animationQueue.add(animation);
      // A size of 1 means the queue was empty and nothing is running, so this animation starts
      // now. Otherwise it waits for playNextAnimation.
      if(this.animationQueue.size() == 1) {
         this.contentView.startAnimation(animation);
      }

   }

   public final boolean playNextAnimation() {
      if(!this.animationQueue.isEmpty()) {
         // The head is the animation that just ended, so it is removed before the next one starts.
         this.animationQueue.remove(0);
      }

      boolean started = false;
      if(!this.animationQueue.isEmpty()) {
         this.contentView.startAnimation((Animation)this.animationQueue.get(0));
         started = true;
      }

      return started;
   }

   public final void clearAnimations() {
      this.animationQueue.clear();
   }

   final Runnable obtainDismissTask(PopupManager stack) {
      // Reuses any existing task, so cancelPopup can find and remove the same Runnable that was
      // posted.
      if(this.dismissTask == null) {
         this.dismissTask = new DismissTask(this, stack);
      }

      return this.dismissTask;
   }

   final Runnable getDismissTask() {
      return this.dismissTask;
   }

   public abstract long getDuration();
}
