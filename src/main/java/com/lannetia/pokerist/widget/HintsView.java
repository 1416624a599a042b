/*
 * Image view that marks a list of hint rectangles. Drawing cuts each rectangle out of the image
 * and then outlines it with a colored stroke. A touch that ends inside a rectangle is reported to
 * the listener, together with the view added with that rectangle. Rectangles and views sit in two
 * parallel lists that addHint fills and clearHints empties.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import unnamed.DimensUtil;

public class HintsView extends ImageView {

    private final Paint paint = new Paint();
    private final ArrayList<Rect> rects = new ArrayList<>();
    /**
     * Parallel to rects: index i holds the view given with rect i.
     */
    private final ArrayList views = new ArrayList();
    private ViewRectCallback listener;

    public HintsView(Context context) {
        super(context);
        initPaint();
    }

    public HintsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint.setColor(0xfff48c38);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width is two units scaled by DimensUtil.
        paint.setStrokeWidth(DimensUtil.scaleFloat(2.0F));
        // Hardware-accelerated canvases on older releases do not support the DIFFERENCE clipping
        // that onDraw depends on.
        if (Build.VERSION.SDK_INT >= 11) {
            // On Honeycomb+ disable hardware acceleration on this view.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // First, clip out the hint rects.
        final int save = canvas.save();
        for (Rect rect : rects) {
            // Each DIFFERENCE clip removes one rectangle, so the image is not drawn inside any
            // hint.
            canvas.clipRect(rect, Region.Op.DIFFERENCE);
        }
        super.onDraw(canvas);
        // restore full clip 
        canvas.restoreToCount(save);
        // Second, outline the hint rects.
        for (Rect rect : rects) {
            canvas.drawRect(rect, paint);
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            int size = rects.size();
            // Searches from the most recent hint backwards, so where rectangles overlap, the one
            // added last wins.
            for (int i = size - 1; i >= 0; i--) {
                Rect rect = rects.get(i);
                if (rect.contains((int)event.getX(), (int)event.getY())) {
                    // A hit consumes the event even when no listener is set.
                    if (listener != null) {
                        View view = (View) views.get(i); 
                        listener.onVisibleRect(rect, view);
                    }
                    return true;
                }
            }
        }
        // Other actions, and touch-ups outside every rectangle, get ImageView's normal handling.
        return super.onTouchEvent(event);
    }
    
    public final void addHint(Rect rect, View view) {
        // The Rect is stored, not copied, and no redraw is requested here; later changes the
        // caller makes to it move the hint on the next draw.
        rects.add(rect);
        views.add(view);
    }
    
    public final void clearHints() {
        rects.clear();
        views.clear();
    }
    
    public final void setOnHintClickListener(ViewRectCallback listener) {
        this.listener = listener;
    }
}
