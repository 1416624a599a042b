/*
 * Wraps a drawable to report a fixed intrinsic size. Drawing, alpha, color filter, opacity and
 * bounds all pass through to it unchanged.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class SizedDrawable extends Drawable {
	private final Drawable inner;
	private final int width;
	private final int height;
	
	public SizedDrawable(Drawable inner, int width, int height) {
		this.inner  = inner;
		this.width  = width;
		this.height = height;
	}
	
	@Override
	public final void draw(Canvas canvas) {
		inner.draw(canvas);
	}

	@Override
	public final void setAlpha(int alpha) {
		inner.setAlpha(alpha);
	}

	@Override
	public final void setColorFilter(ColorFilter cf) {
		inner.setColorFilter(cf);
	}

	@Override
	public final int getOpacity() {
		return inner.getOpacity();
	}
	
	@Override
	public final int getIntrinsicWidth() {
		return width;
	}
	
	@Override
	public final int getIntrinsicHeight() {
		return height;
	}
	
	@Override
	protected final void onBoundsChange(Rect bounds) {
		// The bounds are passed on as they are; the stored size only affects what layouts request.
		inner.setBounds(bounds);
	}
}
