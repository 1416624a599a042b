/*
 * Draws a horizontal row of equal dots, one per page, centred in the view, with the current page's
 * dot white and the rest grey. The row's size depends on the page count, so changing the count
 * triggers a new layout, while changing only the current page just redraws.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one a page, the current page's dot lit.
 */
public class PageIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius and gap are fixed at 3 and 6 density-independent pixels when the view is built.
     */
    private final float radius;
    private final float spacing;
    private int pageCount;
    private int currentPage;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 6 * density;
    }

    public final void setPageCount(int count) {
        pageCount = count;
        if (currentPage >= count) {
            // Keeps the lit dot inside the new range; with zero pages it falls to 0, which draws
            // nothing.
            currentPage = Math.max(count - 1, 0);
        }
        requestLayout();
        invalidate();
    }

    public final void setCurrentPage(int page) {
        // Not clamped, so a page outside 0 to pageCount-1 lights no dot.
        currentPage = page;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Row width is every dot's diameter plus one gap between each pair: at density 2 with
        // three pages, 3*12 + 2*12 = 60 px before padding.
        int width = (int) Math.ceil(pageCount * 2 * radius + Math.max(pageCount - 1, 0) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowWidth = pageCount * 2 * radius + Math.max(pageCount - 1, 0) * spacing;
        // The row is centred on the full view width, and x is the first dot's middle.
        float x = (getWidth() - rowWidth) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == currentPage ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + spacing;
        }
    }
}
