/*
 * Stretches a bitmap over the left half of the bounds and its mirror image over the right half,
 * both at full height, without keeping the aspect ratio.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

public final class ScaleMirrorTransform extends ScaledBitmapDrawable {

    public ScaleMirrorTransform(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public final void layout(Rect bounds, Bitmap bitmap, Matrix m1, Matrix m2) {
    	float halfW = bounds.width() / 2.f;
		float sw = halfW / bitmap.getWidth();
    	float sh = bounds.height() / (float) bitmap.getHeight();
        m1.setScale(sw, sh);
        // A negative x scale flips the image onto [-halfW, 0], and translating by the full width
        // moves it to [halfW, width].
        m2.setScale(-sw, sh); // scale and mirror horizontally
        m2.postTranslate(bounds.width(), 0);
    }
}
