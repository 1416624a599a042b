/*
 * Declares the operations a renderer offers on an untyped target. These are checking for content,
 * creating a view from a Context, laying it out at a width and height, scaling, drawing onto a
 * Canvas, and recycling.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

abstract interface WidgetRenderer {
   public abstract boolean hasContent(Object target);

   public abstract Object createView(Context context);

   public abstract void layoutView(Object target, int width, int height);

   public abstract void recycleView(Object target);

   public abstract boolean isRecyclable(Object target);

   public abstract boolean onScale(Object target, float scale);

   public abstract boolean drawContent(Object target, Canvas canvas);
}
