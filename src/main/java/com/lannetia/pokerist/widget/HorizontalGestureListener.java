/*
 * Turns gestures from a horizontal list view's detector into list actions. Scrolls and scaled
 * flings move the list, a press marks the touched child pressed, and a quick tap clicks the item.
 * Each callback records a touch state and, when it has an event, that event's time. onSingleTapUp
 * reads both to tell a real tap from the end of a scroll.
 */
package com.lannetia.pokerist.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Translates gesture input to horizontal list view events.
 */
final class HorizontalGestureListener implements ExtendedGestureListener {
    private HorizontalListView listView;
    private int touchState;
    private long lastDownTime;

    HorizontalGestureListener(HorizontalListView listView) {
        this.listView = listView;
        this.touchState = TS_INIT;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        recordTouch(e, TS_DOWN);
        return true;
    }

    @Override
    public final boolean onTouchUp(MotionEvent e) {
        this.listView.endTouch();
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
        View view = this.listView.viewAt(e.getX(), e.getY());
        if (view != null) {
            view.setPressed(true);
        }
        recordTouch(e, TS_DOWN);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        int index = this.listView.positionAt(e.getX(), e.getY());
        if (index != -1) {
            View view = this.listView.getChildAt(index);
            if (this.lastDownTime != 0) {
                long duration = e.getEventTime() - this.lastDownTime;
                // A click needs a down with no scroll since and less than 500 ms: a down at 1000
                // ms and an up at 1350 ms clicks, while a scroll resets the time to 0 and skips
                // the click.
                if (this.touchState == TS_DOWN && duration < 500L) {
                    // The child index is shifted by the list's first position to give the item's
                    // position.
                    index += this.listView.firstPosition;
                    this.listView.performItemClick(view, index, this.listView.getItemIdAtPosition(index));
                }
            }
            view.setPressed(false);
        }
        recordTouch(e, TS_TAP);
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onScroll(MotionEvent startMotion, MotionEvent motion, float deltax, float deltay) {
        this.listView.scrollBy((int) deltax);
        recordTouch(null, TS_SCROLL);
        this.listView.awakenScrollBars();
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent startMotion,
            MotionEvent motion, float velx, float vely) {
        // A velocity of 2000 pixels per second flings by 1500.
        this.listView.fling((int) (0.75f * velx));
        recordTouch(null, TS_SCROLL);
        // Rewriting the end event's action to cancel means later readers of this event no longer
        // see an up.
        motion.setAction(MotionEvent.ACTION_CANCEL);
        this.listView.awakenScrollBars();
        return true;
    }

    /**
     * Records the specified touch event.
     * 
     * @param motion the motion event, if any
     * @param action the gesture recognized
     */
    private void recordTouch(MotionEvent motion, int action) {
        this.lastDownTime = motion == null ? 0 : motion.getEventTime();
        this.touchState = action;
    }

    /**
     * A touch state: initial state.
     */
    private static final int TS_INIT = -1;

    /**
     * A touch state: touch down.
     */
    private static final int TS_DOWN = 0;

    /**
     * A touch state: touch scroll.
     */
    private static final int TS_SCROLL = 2;

    /**
     * A touch state: touch tap.
     */
    private static final int TS_TAP = 1;
}
