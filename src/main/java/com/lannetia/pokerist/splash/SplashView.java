/*
 * A full-size frame that stacks three children: a background image, the animated logo outline and
 * a foreground image. Both bitmaps are decoded once in the constructor. On each layout change the
 * background is centred and scaled to cover the frame, and the foreground gets the same scale
 * after a fixed extra offset. Animation calls pass straight to the LogoStrokeView. release
 * recycles both bitmaps, so the view must not draw images after it.
 */
package com.lannetia.pokerist.splash;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lannetia.pokeristPitaya.R;

import unnamed.DimensUtil;

/**
Класс SplashView поддерживает отображение сплеша на экране.
 */
public class SplashView extends FrameLayout
{
	private final Matrix bgMatrix = new Matrix();
	private final Matrix fgMatrix = new Matrix();
	private final Bitmap bgBitmap;
	private final Bitmap fgBitmap;
	private final ImageView bgView;
	private final LogoStrokeView strokeView;
	private final ImageView fgView;

	public SplashView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		final Resources r = context.getResources();
		bgBitmap = BitmapFactory.decodeResource(r, R.drawable.splash_bg);
		fgBitmap = BitmapFactory.decodeResource(r, R.drawable.splash_fg);
		bgView = new ImageView(context);
		bgView.setImageBitmap(bgBitmap);
		bgView.setScaleType(ImageView.ScaleType.MATRIX);
		// addViewInLayout attaches children without requesting a layout from the constructor. Both
		// sizes of -1 mean MATCH_PARENT, and the index order sets the drawing order: background
		// first, foreground last.
		addViewInLayout(bgView, 0, new LayoutParams(-1, -1));

		strokeView = new LogoStrokeView(context, null);
		addViewInLayout(strokeView, 1, new LayoutParams(-1, -1));

		fgView = new ImageView(context);
		fgView.setImageBitmap(fgBitmap);
		fgView.setScaleType(ImageView.ScaleType.MATRIX);
		addViewInLayout(fgView, 2, new LayoutParams(-1, -1));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		if (changed)
		{
			float w1 = (float) (right - left);
			float h1 = (float) (bottom - top);
			float w2 = (float) bgBitmap.getWidth();
			float h2 = (float) bgBitmap.getHeight();
			Matrix m = bgMatrix;
			float tx = (w1 - w2) / 2;
			float ty = (h1 - h2) / 2;
			m.setTranslate(tx, ty);
			// The larger ratio makes the image cover the frame. Example: a 1280x720 frame with a
			// 1024x768 bitmap gives tx 128, ty -24 and scale max(1.25, 0.9375) = 1.25, about the
			// centre (640,360).
			float scale = Math.max(w1 / w2, h1 / h2);
			m.postScale(scale, scale, w1 / 2, h1 / 2);

			m = fgMatrix;
			// The foreground is shifted 236 and 26 scaled units from the background's offset
			// before the shared scale, so the two images stay aligned at any size.
			tx += DimensUtil.scaleFloat(236.0F);
			ty += DimensUtil.scaleFloat(26.0F);
			m.setTranslate(tx, ty);
			m.postScale(scale, scale, w1 / 2, h1 / 2);

			bgView.setImageMatrix(bgMatrix);
			fgView.setImageMatrix(fgMatrix);
		}
	}

	public final void setAnimationListener(CycleListener l)
	{
		strokeView.setListener(l);
	}

	/**
	 * The image views are cleared before recycling so they never draw recycled bitmaps.
	 */
	public final void release()
	{
		fgView.setImageDrawable(null);
		bgView.setImageDrawable(null);
		fgBitmap.recycle();
		bgBitmap.recycle();
	}

	public final void startAnimation(long startDelay)
	{
		strokeView.start(2500L);
	}

	public final void stopAnimation()
	{
		strokeView.stop();
	}

	public final boolean isAnimating()
	{
		return strokeView.isAnimating();
	}
}
