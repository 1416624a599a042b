/*
 * Maps detector callbacks onto the view's current state: pan for scroll, fling for fling, lock for
 * a plain release and snap for a tap-up.
 */
package com.lannetia.pokerist.widget.commonview;

import android.view.MotionEvent;

import com.lannetia.pokerist.widget.GestureListener;

final class CommonViewGestureListener implements GestureListener {

    private CommonView view;

    CommonViewGestureListener(CommonView view) {
        this.view = view;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // A cancel copy of the down event goes through the state's touch handling so children
        // abandon the touch before it becomes a gesture; the result says whether the current state
        // can be dragged.
        MotionEvent event = MotionEvent.obtain(e);
        event.setAction(MotionEvent.ACTION_CANCEL);
        view.state.dispatchTouch(view, event);

        return view.getState().isDraggable();
    }

    @Override
    public final boolean onScroll(MotionEvent e, float distanceX, float distanceY) {
        return view.getState().onPan(distanceX, distanceY);
    }

    @Override
    public final boolean onFling(MotionEvent e, float velocityX, float velocityY) {
        Float vX = velocityX;
        Float vY = velocityY;
        boolean result = view.getState().onFling(velocityX, velocityY);
        return result;
    }

    @Override
    public final boolean onUp(MotionEvent e) {
        return view.getState().onLock();
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return view.getState().onSnap();
    }
}
