/*
 * Takes the centered mirror layout and, when the bounds are larger than the bitmap in either
 * dimension, scales both halves up around the bounds center so the pair covers the bounds.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

public final class FitCenterMirrorTransform extends CenterMirrorTransform {

    public FitCenterMirrorTransform(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public final void layout(Rect bounds, Bitmap bitmap, Matrix m1, Matrix m2) {
        super.layout(bounds, bitmap, m1, m2);
        if (bounds.width() > bitmap.getWidth() || bounds.height() > bitmap.getHeight()) {
            // The width factor is halved because two bitmaps share the width, and the larger
            // factor wins so both axes are covered. For bounds of 400x300 and a 100x100 bitmap,
            // w=2, h=3 and f=3.
            float w = bounds.width() / (float) bitmap.getWidth() / 2f;
            float h = bounds.height() / (float) bitmap.getHeight();
            float f = Math.max(w, h);
            int halfW = bounds.width() / 2;
            int halfH = bounds.height() / 2;
            // postScale is applied after super.layout's translation, so the scaling pivots on the
            // bounds center.
            m1.postScale(f, f, halfW, halfH);
            m2.postScale(f, f, halfW, halfH);
        }
    }
}
