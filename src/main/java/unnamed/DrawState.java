/*
 * Drawing state for SpriteSheetDrawable: the selected source rectangle and a bitmap-filtering
 * Paint.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;

final class DrawState {
    Rect sourceRect;
    final Paint paint;
    
    public DrawState(DrawState s) {
        // The copy shares the Rect but gets its own Paint, so alpha or color filter changes on the
        // copy do not affect the original.
        sourceRect = s.sourceRect;
        paint = new Paint(s.paint);
    }
    
    public DrawState() {
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    }
}
