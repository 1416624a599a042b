/*
 * Lays out a bitmap and its horizontal mirror image side by side, meeting at the center of the
 * bounds and centered vertically, by filling the two matrices it is given.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

public class CenterMirrorTransform extends ScaledBitmapDrawable {
    
    public CenterMirrorTransform(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public void layout(Rect bounds, Bitmap bitmap, Matrix m1, Matrix m2) {
        float x1 = bounds.width() / 2.f - bitmap.getWidth();
        float x2 = bounds.width() / 2.f + bitmap.getWidth();
        float y = (bounds.height() - bitmap.getHeight()) / 2f;
        m1.setTranslate(x1, y);
        // A scale of -1 flips around x=0, and the translate moves the result next to the original.
        // With a bounds width of 200 and a bitmap width of 60, m1 covers 40..100 and m2 covers
        // 100..160.
        m2.setScale(-1,  1); // mirror horizontally
        m2.postTranslate(x2, y);
    }
}
