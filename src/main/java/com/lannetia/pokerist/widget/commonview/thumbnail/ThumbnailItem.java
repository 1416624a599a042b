/*
 * One thumbnail slot tied to a fixed anchor. layout turns the parent content rectangle into this
 * anchor's sub-rectangle with a margin, and draw paints the normal or selected drawable into it,
 * followed by the current overlay. Drawables and overlay can be swapped at any time; bounds stay
 * until the next layout.
 */
package com.lannetia.pokerist.widget.commonview.thumbnail;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lannetia.pokerist.widget.commonview.Anchor;

final class ThumbnailItem {

    private final Anchor anchor;
    private final Rect bounds;
    private final Paint borderPaint;
    private ItemOverlay overlay;
    private Drawable normalDrawable;
    private Drawable selectedDrawable;
    private boolean selected;

    public ThumbnailItem(Anchor anchor, Drawable drawable) {
        this.anchor = anchor;
        this.normalDrawable = drawable;
        // Until setDrawables is called both states show the same drawable.
        this.selectedDrawable = drawable;
        bounds = new Rect();
        overlay = new NoOverlay();
        selected = false;
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFFFFFFFF);
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void layout(float left, float top, float right, float bottom) {
        // Параметры.
        Anchor anchor = this.anchor;
        float width = right - left;
        float height = bottom - top;
        // Позиция.
        float xLeft = left + anchor.offsetX(width);
        float yTop = top + anchor.offsetY(height);
        float xRight = xLeft + Anchor.spanX(width);
        float yBottom = yTop + Anchor.spanY(height);
        // Внутренний отступ.
        float margin = height * 0.04f;
        Rect bounds = this.bounds;
        bounds.left = Math.round(xLeft + margin);
        bounds.top = Math.round(yTop + margin);
        bounds.right = Math.round(xRight - margin);
        bounds.bottom = Math.round(yBottom - margin);
    }

    public final void draw(Canvas canvas) {
        Drawable drawable;
        if (selected) {
            drawable = selectedDrawable;
        } else {
            drawable = normalDrawable;
        }
        // Bounds are set just before each draw because the same drawable instance is shared by
        // every item, and by the normal and selected state, so each item must stamp its own
        // rectangle first.
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        // Drawn last so the overlay sits above the thumbnail image.
        overlay.drawOverlay(canvas, bounds);
    }

    public final Anchor getAnchor() {
        return anchor;
    }

    public final void setDrawables(Drawable normalDrawable, Drawable selectedDrawable) {
        this.normalDrawable = normalDrawable;
        this.selectedDrawable = selectedDrawable;
    }

    public final void setOverlay(ItemOverlay overlay) {
        this.overlay = overlay;
    }

}
