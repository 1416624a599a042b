package com.lannetia.pokerist.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that can perform alpha transformation on a bitmap.
 */
public class FadingImageView extends View {
    /**
     * Destination rectangle set in onLayout to the full view size, so the bitmap is scaled to fill
     * the view.
     */
    private final Rect bounds = new Rect();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    final Runnable fadeRunnable = new FadeAnimator(this);
    private Bitmap bitmap;
    private int currentAlpha = 255;

    /**
     * Fade state that FadeAnimator reads. It is written only by startFade.
     */
    int fromAlpha;
    int targetAlpha;
    long fadeDuration;
    long fadeStart;

    /**
     * @see View#View(Context)
     */
    public FadingImageView(Context context) {
        super(context);
    }

    /**
     * @see View#View(Context, AttributeSet)
     */
    public FadingImageView(Context context, AttributeSet attribs) {
        super(context, attribs);
    }

    public FadingImageView(Context context, AttributeSet attribs, int themeId) {
        super(context, attribs, themeId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, bounds, paint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        bounds.set(0, 0, right - left, bottom - top);
    }

    /**
     * Skips the invalidate when the alpha is unchanged.
     */
    void setAlphaValue(int alpha) {
        if (currentAlpha != alpha) {
            currentAlpha = alpha;
            paint.setAlpha(alpha);
            invalidate();
        }
    }

    /**
     * Performs the alpha transformation to 255.
     * 
     * @param duration the duration of the animation in ms.
     */
    public final void fadeIn(long duration) {
        startFade(duration, 255);
    }

    /**
     * Performs the alpha transformation to 0.
     * 
     * @param duration the duration of the animation in ms.
     */
    public final void fadeOut(long duration) {
        startFade(duration, 0);
    }

    private void startFade(long duration, int targetValue) {
        // Cancels any running fade. The new fade starts from whatever alpha was reached.
        removeCallbacks(fadeRunnable);
        // A duration of zero or less applies the target alpha immediately, with no animation.
        if (duration > 0) {
            fromAlpha = currentAlpha;
            targetAlpha = targetValue;
            fadeDuration = duration;
            fadeStart = SystemClock.elapsedRealtime();
            post(fadeRunnable);
        }
        else {
            setAlphaValue(targetValue);
        }
    }

    /**
     * Sets the bitmap to display.
     * 
     * @param bitmap the new bitmap
     */
    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
