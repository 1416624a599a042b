/*
 * Cross-fades between two of its layers, with the animation driven by draw itself. startTransition
 * picks the from and to layers and sets state 1. The next draw stamps the start time, and later
 * draws derive the blend from elapsed time and call invalidateSelf until the duration has passed.
 * Each layer is drawn with its alpha scaled by maxAlpha and then reset to 255. As the layers'
 * callback, it forwards their invalidation and scheduling through itself.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public final class CrossfadeDrawable extends Drawable implements Drawable.Callback {
	private final Drawable[] layers;
	/**
	 * Animation phase: 0 idle, 1 transition requested but not started, 2 fading.
	 */
	private int state = 0;
	private Drawable currentLayer;
	
	private long startTime;
	private int duration;
	// blend level of nextLayer over currentLayer, 0..255
	private int alpha;
	/**
	 * Overall opacity applied on top of the blend; it takes effect on the next draw.
	 */
	private int maxAlpha = 255;
	/**
	 * Blend fraction reached at the end of the fade; startTransition always sets it to 1.
	 */
	private float progress;
	private Drawable nextLayer;
	
	// needs at least two layers
	public CrossfadeDrawable(Drawable... layers) {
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
		
		currentLayer = this.layers[0];
	}
	
	@Override
	public final void draw(Canvas canvas) {
		int layer1Alpha, layer2Alpha;
		switch (state) {
		case 1:
			// The start time is stamped on the first frame rather than in startTransition, so the
			// fade begins when drawing does.
			startTime = SystemClock.elapsedRealtime();
			alpha = 0;
			state = 2;
			break;
		case 2:
			long now = SystemClock.elapsedRealtime();
			// Both times come from elapsedRealtime, so duration is in milliseconds. Example:
			// duration 200 with 100 ms elapsed gives 0.5, so alpha is (int)(0.5*255)=127.
			float normTime = ((float) (now - startTime) / duration);
			float progress = MathUtils.clampFloat(normTime, 0.0f, 1.0f);
			float alpha2 = 0.0f + progress * (this.progress - 0.0f);
			alpha = (int) (alpha2 * 255.0f);
			// On the frame past the duration the clamped progress is 1, so alpha ends at 255 and
			// only nextLayer stays visible.
			if ((float) (now - startTime) > duration) {
				state = 0;
			}
			break;
		default:
		}
		// With alpha 127 and maxAlpha 255, the current layer gets 128 and the next gets 127; with
		// maxAlpha 128 they get 64 and 63. Before any transition alpha is 0, so nextLayer, still
		// null then, is skipped.
		layer2Alpha = (255 - alpha) * maxAlpha / 255;
		layer1Alpha = alpha * maxAlpha / 255;
		if (layer2Alpha > 0) {
			Drawable currentLayer = this.currentLayer;
			currentLayer.setAlpha(layer2Alpha);
			currentLayer.draw(canvas);
			// Restored so the blend value does not stay on the layer object after this draw.
			currentLayer.setAlpha(255);
		}
		if (layer1Alpha > 0) {
			Drawable nextLayer = this.nextLayer;
			nextLayer.setAlpha(layer1Alpha);
			nextLayer.draw(canvas);
			nextLayer.setAlpha(255);
		}
		// Keeps requesting frames until the fade returns to state 0.
		if (state != 0) {
			invalidateSelf();
		}
	}
	
	@Override
	public final void setAlpha(int alpha) {
		maxAlpha = alpha;
	}
	
	@Override
	public final void setColorFilter(ColorFilter filter) {
		Drawable[] array = layers;
		for (Drawable drawable : array) {
			drawable.setColorFilter(filter);
		}
	}
	
	@Override
	public final int getOpacity() {
		int num = layers.length;
		// -2 is PixelFormat.TRANSPARENT and would be used only for an empty array, which the
		// constructor rules out; otherwise the opacities of all layers are merged.
		int opacity = -2;
		if (num > 0) {
			opacity = layers[0].getOpacity();
		}
		for (int i = 1; i < num; ++i) {
			opacity = Drawable.resolveOpacity(opacity, layers[i].getOpacity());
		}
		return opacity;
	}
	
	// the alpha arguments are ignored; the fade always ends with the target layer fully shown
	public final void startTransition(int fromIndex, float fromAlpha, int toIndex, float toAlpha, int duration) {
		currentLayer = layers[fromIndex];
		nextLayer = layers[toIndex];
		progress = 1;
		this.duration = duration;
		state = 1;
		invalidateSelf();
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
}
