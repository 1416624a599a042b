/*
 * Marks a resize as needed when the text, the view size or a caller's text size changes, and
 * resizes on the next layout. The text is wrapped to the content width with StaticLayout and the
 * size steps down one pixel at a time from the caller's size until the wrapped height fits the
 * content height or the minimum is reached. The result is applied through setTextSize under the
 * resizing flag, so it is not taken as a new starting size.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text view that wraps its text on several lines and shrinks the text size,
 * down to a minimum, until the text fits within the view's height.
 */
public class MultilineAdjustableTextView extends TextView {

    /**
     * In pixels, since the sizes compared with it come from getTextSize.
     */
    private float minTextSize = 8;
    private float originalTextSize;
    private boolean needsResize;
    private boolean resizing;

    public MultilineAdjustableTextView(Context context) {
        super(context);
    }

    public MultilineAdjustableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultilineAdjustableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        needsResize = true;
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            needsResize = true;
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (!resizing) {
            // Only a size set from outside becomes the starting point, so each resize starts from
            // the caller's size rather than the last shrunk one and the text can grow back.
            originalTextSize = getTextSize();
            needsResize = true;
        }
    }

    private float getOriginalTextSize() {
        // Zero means no size was recorded yet, so the current size is taken once.
        if (originalTextSize == 0) {
            originalTextSize = getTextSize();
        }
        return originalTextSize;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed || needsResize) {
            int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int height = bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom();
            resizeText(width, height);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    private void resizeText(int width, int height) {
        CharSequence text = getText();
        float textSize = getOriginalTextSize();
        if (text == null || text.length() == 0 || width <= 0 || height <= 0 || textSize == 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(textSize);
        // With a starting size of 20 px, a minimum of 8 and text that first fits at 17 px, sizes
        // 20, 19 and 18 are too tall and the loop stops at 17.
        while (textSize > minTextSize && measureHeight(text, paint, width) > height) {
            textSize = Math.max(textSize - 1f, minTextSize);
            paint.setTextSize(textSize);
        }
        resizing = true;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        resizing = false;
        needsResize = false;
    }

    private int measureHeight(CharSequence text, TextPaint paint, int width) {
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), true);
        return layout.getHeight();
    }
}
