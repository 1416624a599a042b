package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

// draws the wrapped drawable at its intrinsic size, centered in the bounds and shifted down by offsetY
public final class OffsetDrawable extends Drawable {
	private final Drawable inner;
	private int offsetY;
	
	public OffsetDrawable(Drawable inner) {
		this.inner = inner;
		offsetY = 0;
	}
	
	@Override
	public final void draw(Canvas canvas) {
		inner.draw(canvas);
	}
	
	@Override
	public final int getOpacity() {
		return inner.getOpacity();
	}
	
	@Override
	public final void setColorFilter(ColorFilter filter) {
		inner.setColorFilter(filter);
	}
	
	@Override
	public final void setAlpha(int alpha) {
		inner.setAlpha(alpha);
	}
	
	// the x offset is ignored
	public final void setOffsetY(int x, int y) {
		// Takes effect only at the next bounds change; nothing is relaid or invalidated here.
		this.offsetY = y;
	}
	
	@Override
	protected final void onBoundsChange(Rect bounds) {
		Rect rect = new Rect();
		int w = inner.getIntrinsicWidth();
		int h = inner.getIntrinsicHeight();
		// center the drawable within the bounds
		rect.left  = (bounds.left   + 0 ) + (bounds.width()  - w) / 2;
		// Example: bounds 0,0,100,100, inner 40x20 and offsetY 10 give 30,50,70,70.
		rect.top   = (bounds.top    + offsetY) + (bounds.height() - h) / 2;
		rect.right = (rect.left   + w);
		rect.bottom= (rect.top    + h);
		
		inner.setBounds(rect);
	}
}
