/*
 * Draws one line of anti-aliased text centered in the view. setText and a changed text size mark
 * the cached width stale with -1. The next onMeasure then measures the text width, fills the font
 * metrics and takes the font's line spacing as the height. onLayout works out the centered draw
 * origin from these values and the font ascent, and onDraw draws at that origin.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.util.TypedValue;
import android.view.View;

public final class CaptionView extends View {
    private final Paint paint;
    private final Paint.FontMetrics fontMetrics;
    private CharSequence text;

    /**
     * A negative width means the cached text size is stale and must be measured again.
     */
    private float textWidth;
    private float textHeight;

    private float textX;
    private float textY;


    public CaptionView(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        fontMetrics = new Paint.FontMetrics();
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (textWidth < 0f) {
            textWidth = paint.measureText(text, 0, text.length());
            textHeight = paint.getFontMetrics(fontMetrics);
        }
        setMeasuredDimension(
                measureSize(widthMeasureSpec, textWidth, getSuggestedMinimumWidth()),
                measureSize(heightMeasureSpec, textHeight, getSuggestedMinimumHeight()));
    }

    /**
     * Content 37.2 with a minimum of 0 wants 38. Under AT_MOST 30 the result is 30, unspecified
     * gives 38, and EXACTLY keeps the given size.
     */
    private static int measureSize(int measureSpec, float contentSize, int suggestedMin) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            int desiredSize = (int) FloatMath.ceil(contentSize);
            desiredSize = Math.max(desiredSize, suggestedMin);
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(size, desiredSize);
            }
            else {
                size = desiredSize;
            }
        }
        return size;
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        float width = right - left;
        float height = bottom - top;
        textX = (width - textWidth) / 2f;
        // The ascent is negative, so subtracting it moves the baseline down: height 40, text
        // height 14 and ascent -11 give y = 13 + 11 = 24.
        textY = (height - textHeight) / 2f - fontMetrics.ascent;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        canvas.drawText(text, 0, text.length(), textX, textY, paint);
    }

    public final void setText(CharSequence text) {
        this.text = text;
        textWidth = -1;
        requestLayout();
        invalidate();
    }

    /**
     * Applies a fixed text size of 10dip; the arguments are not used.
     */
    public final void setTextSize(int unit, float size) {
        Context context = getContext();
        Resources res = context == null ? Resources.getSystem() : context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();

        size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, metrics);
        // Only a real change of size reruns measuring and layout.
        if (size != paint.getTextSize()) {
            paint.setTextSize(size);
            textWidth = -1;
            requestLayout();
            invalidate();
        }
    }

    /**
     * Applies a fixed translucent white text color; the argument is not used.
     * 
     * @param color not used
     */
    public final void setTextColor(int color) {
        color = 0x66FFFFFF;
        if (paint.getColor() != color) {
            paint.setColor(color);
            // Color does not change the size, so a redraw is enough without a new layout.
            invalidate();
        }
    }
}
