/*
 * Draws a title line over the button's normal rendering, in the button's own text style at 70
 * percent of its text size, centred horizontally at the top. The title is optional; a null title
 * draws nothing.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * A drop-down button that shows a small title above its current value.
 */
public class TitledDropDownMenuButton extends DropDownButton {
    /**
     * Reused on every draw and copied from the button's paint each time, so it follows colour and
     * typeface changes.
     */
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String title;

    public TitledDropDownMenuButton(Context context) {
        super(context);
    }

    public TitledDropDownMenuButton(Context context, AttributeSet attribs) {
        super(context, attribs);
    }

    public TitledDropDownMenuButton(Context context, AttributeSet attribs, int themeId) {
        super(context, attribs, themeId);
    }

    public final void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Sets the minimum width of the drop-down list.
     *
     * @param width the width in pixels
     */
    public final void setDropDownWidth(int width) {
        // Only a minimum is set, so the list can still grow wider than width.
        group.setMinimumWidth(width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (title != null) {
            TextPaint paint = titlePaint;
            paint.set(getPaint());
            paint.setTextSize(getTextSize() * 0.7f);
            paint.setTextAlign(Paint.Align.CENTER);
            // Placing the baseline at the top padding minus the negative ascent puts the top of
            // the glyphs at the top padding.
            canvas.drawText(title, getWidth() / 2f, getPaddingTop() - paint.ascent(), paint);
        }
    }
}
