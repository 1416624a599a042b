/*
 * Fills its bounds with a bitmap repeated in both directions through a BitmapShader set on its
 * Paint. Tiles are anchored to the canvas origin under an identity matrix rather than to the
 * bounds, so the pattern does not shift with the drawable's position.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * TiledBitmapDrawable container.
 * 
 * Uses single BitmapShader repeated
 * on big enough canvas for every bounds.
 */
public final class TiledBitmapDrawable extends Drawable {

    /**
     * Shared by all instances; draw uses it to reset the canvas transform.
     */
    private static Matrix identityMatrix = new Matrix();
    private final ConstantState constantState;
    private final Paint paint;    
    
    /**
     * Private, so instances are created through the BitmapDrawable constructor.
     */
    private TiledBitmapDrawable(Bitmap bitmap) {
        constantState = new BitmapConstantState(bitmap);
        paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }
    
    public TiledBitmapDrawable(BitmapDrawable source) {
        this(source.getBitmap());
    }

    @Override
    public final void draw(Canvas canvas) {
        int count = canvas.save();
        // The clip is set before the matrix reset, so it is taken in the current coordinates and
        // still limits drawing to getBounds().
        canvas.clipRect(getBounds());
        // With an identity matrix the shader repeats from canvas pixel (0,0) whatever translation
        // is in effect.
        canvas.setMatrix(identityMatrix);
        // Covers from the origin out to 100000 pixels, and the clip cuts this down to the bounds.
        canvas.drawRect(0, 0, 100000, 100000, paint);
        // Undoes both the clip and the matrix change, so later drawing on this canvas is
        // unaffected.
        canvas.restoreToCount(count);
    }

    @Override
    public final int getOpacity() {
        // Reports OPAQUE regardless of whether the bitmap has alpha.
        return PixelFormat.OPAQUE;
    }
    
    @Override public final void setAlpha(int alpha) {    }  
    @Override public final void setColorFilter(ColorFilter cf) {  }  
    /**
     * Returns the state built from the bitmap in the constructor.
     */
    @Override public final ConstantState getConstantState() {
        return constantState;
    }
}
