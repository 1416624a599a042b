package com.lannetia.pokerist.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A gesture detector that forwards unhandled
 * {@link MotionEvent#ACTION_UP} events to its listener. 
 */
public final class GestureFilter extends GestureDetector {
    private final ExtendedGestureListener listener;

    /**
     * Constructs a new gesture filter.
     * 
     * @param context the Android context
     * @param listener the listener to forward events to.
     */
    public GestureFilter(Context context, ExtendedGestureListener listener) {
        super(context, listener);
        this.listener = listener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // ACTION_UP reaches onTouchUp only when the base detector did not consume it. For example,
        // the up that ends a tap or a fling is consumed there.
        boolean handled = super.onTouchEvent(ev);
        if (!handled) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP) {
                return listener.onTouchUp(ev);
            }
        }
        return handled;
    }
}
