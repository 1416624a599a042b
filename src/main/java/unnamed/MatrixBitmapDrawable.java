/*
 * Draws a bitmap through its own matrix with bitmap filtering and ignores its bounds for
 * placement. The public constructor starts from an identity matrix, which setScale replaces. A
 * null bitmap draws nothing and reports zero size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public final class MatrixBitmapDrawable extends Drawable {
	private final Bitmap bitmap;
	private final Matrix matrix;
	private final Paint paint;
	
	private MatrixBitmapDrawable(Bitmap bitmap, Matrix matrix) {
		this.bitmap  = bitmap;
		this.matrix  = matrix;
		this.paint = new Paint();
		paint.setFilterBitmap(true);
	}
	
	public MatrixBitmapDrawable(Bitmap bitmap) {
		this(bitmap, new Matrix());
	}
	
	@Override
	public final void draw(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, matrix, paint);
		}
	}
	
	@Override
	public final int getIntrinsicHeight() {
		return bitmap == null ? 0 : bitmap.getHeight();
	}

	@Override
	public final int getIntrinsicWidth() {
		return bitmap == null ? 0 : bitmap.getWidth();
	}

	@Override
	public final int getOpacity() {
		// Returns -1 (PixelFormat.OPAQUE) only for a bitmap without alpha drawn at full paint
		// alpha, otherwise -3 (TRANSLUCENT).
		return (bitmap != null && !bitmap.hasAlpha() && paint.getAlpha() >= 255) ? -1 : -3;
	}

	@Override
	public final void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}
	
	@Override
	public final void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}
	
	// scales the image about the given pivot point
	public final void setScale(float scaleX, float scaleY, float pivotX, float pivotY) {
		// Matrix.setScale resets the matrix first, so scales do not accumulate; no redraw is
		// requested here.
		matrix.setScale(scaleX, scaleY, pivotX, pivotY);
	}

}
