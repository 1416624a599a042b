/*
 * Shows one of its layers at a time. select swaps the current layer and redraws only when it
 * changes. Alpha, color filter and bounds go to every layer, so a newly selected layer is already
 * configured. As each layer's callback, it forwards their invalidation and scheduling through
 * itself.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class LayerSelectorDrawable extends Drawable implements Drawable.Callback {
	private final Drawable[] layers;
	private Drawable current;
	
	// needs at least two layers
	public LayerSelectorDrawable(Drawable... layers) {
		if (layers == null) {
			throw new NullPointerException();
		}
		
		int numLayers = layers.length;
		if (numLayers < 2) {
			throw new ArrayIndexOutOfBoundsException(1);
		}
		
		this.layers = layers;
		
		Drawable[] array = this.layers;
		for (Drawable drawable : array) {
			drawable.setCallback(this);
		}
		
		// The first layer shows until select is called.
		current = this.layers[0];
	}
	
	@Override
	public final void draw(Canvas canvas) {
		// Only the selected layer is drawn; the others still receive every state change.
		current.draw(canvas);
	}
	
	@Override
	public final void setAlpha(int alpha) {
		Drawable[] array = layers;
		for (Drawable drawable : array) {
			drawable.setAlpha(alpha);
		}
	}
	
	@Override
	public final void setColorFilter(ColorFilter cf) {
		Drawable[] array = layers;
		for (Drawable drawable : array) {
			drawable.setColorFilter(cf);
		}
	}

	@Override
	public final int getOpacity() {
		int num = layers.length;
		// -2 is PixelFormat.TRANSPARENT, used only if there were no layers; otherwise the
		// opacities of all layers, not just the current one, are merged.
		int opacity = -2;
		if (num > 0) {
			opacity = layers[0].getOpacity();
		}
		for (int i = 1; i < num; ++i) {
			opacity = Drawable.resolveOpacity(opacity, layers[i].getOpacity());
		}
		return opacity;
	}
	
	public final void select(int index) {
		Drawable drawable = layers[index];
		// Selecting the layer already shown skips the redraw.
		if (current != drawable) {
			current = drawable;
			invalidateSelf();
		}
	}
	
	// delegate to first layer
	@Override
	public final int getIntrinsicHeight() {
		return layers[0].getIntrinsicHeight();
	}

	// delegate to first layer
	@Override
	public final int getIntrinsicWidth() {
		return layers[0].getIntrinsicWidth(); 
	}
	
	@Override
	protected final void onBoundsChange(Rect bounds) {
		Drawable[] array = layers;
		for (Drawable drawable : array) {
			drawable.setBounds(bounds);
		}
	}
	
	@Override
	public final void invalidateDrawable(Drawable who) {
		invalidateSelf();
	}
	
	@Override
	public final void scheduleDrawable(Drawable who, Runnable what, long when) {
		scheduleSelf(what, when);
	}
	
	@Override
	public final void unscheduleDrawable(Drawable who, Runnable what) {
		unscheduleSelf(what);
	}
	
	public final Drawable getLayer(int index) {
		return layers[index];
	}
}
