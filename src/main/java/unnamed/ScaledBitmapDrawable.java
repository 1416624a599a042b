/*
 * Draws one bitmap twice, each time through its own matrix, and leaves placement to subclasses.
 * Every bounds change passes the bounds, the bitmap and both matrices to layout, which must fill
 * the matrices. Until the first bounds change, both matrices are identity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class ScaledBitmapDrawable extends Drawable {
	private final Bitmap bitmap;
	private final Matrix topMatrix;
	private final Matrix bottomMatrix;
	private Paint paint;
	
	public ScaledBitmapDrawable(Bitmap bitmap) {
		this.topMatrix = new Matrix();
		this.bottomMatrix = new Matrix();
		
		this.bitmap = bitmap;
		paint = new Paint();
	}
	
	/**
	 * Called from onBoundsChange; implementations must set top and bottom in place, because draw
	 * uses those same objects.
	 */
	public abstract void layout(Rect bounds, Bitmap bitmap, Matrix top, Matrix bottom);
	
	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(bitmap, topMatrix, paint);
		canvas.drawBitmap(bitmap, bottomMatrix, paint);
	}
	
	@Override
	public int getIntrinsicHeight() {
		return bitmap.getHeight();
	}
	
	@Override
	public int getIntrinsicWidth() {
		// Width is doubled to match the two draws of the bitmap.
		return bitmap.getWidth() * 2;
	}
	
	@Override
	public int getOpacity() {
		return (bitmap != null && !bitmap.hasAlpha() && paint.getAlpha() >= 255) ? -1 : -3;
	}
	
	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}
	
	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}
	
	// replaces the paint flags with bitmap filtering; the argument is ignored
	public final void setFilter(int value) {
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
	}
	
	@Override
	protected void onBoundsChange(Rect bounds) {
		layout(bounds, bitmap, topMatrix, bottomMatrix);
	}
}
