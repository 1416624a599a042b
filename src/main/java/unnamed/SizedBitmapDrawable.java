/*
 * Reports the intrinsic width and height given at construction instead of the bitmap's own, while
 * drawing still follows the bounds.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class SizedBitmapDrawable extends BitmapDrawable {
	private final int width;
	private final int height;
	
	public SizedBitmapDrawable(Resources res, Bitmap bitmap, int width, int height) {
		super(res, bitmap);
		this.width  = width;
		this.height = height;
	}
	
	@Override
	public final int getIntrinsicWidth() {
		return width;
	}
	
	@Override
	public final int getIntrinsicHeight() {
		return height;
	}

}
