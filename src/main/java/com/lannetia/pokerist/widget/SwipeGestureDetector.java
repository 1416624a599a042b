/*
 * Turns raw touch events into down, scroll, fling, up and tap callbacks on a GestureListener,
 * following one active pointer. A gesture begins on a pointer-down action, which records the
 * pointer and its start point and opens a fresh VelocityTracker. Move events feed the tracker and
 * report scroll distances once the movement leaves the touch slop. The up action chooses between
 * fling, tap-up and plain up, then recycles the tracker.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public final class SwipeGestureDetector {

    private final GestureListener listener;
    private final float minFlingVelocityX;
    private final float minFlingVelocityY;
    /**
     * Stored squared so the slop test compares dx*dx+dy*dy without a square root; a slop of 8 px
     * gives 64, so a move of (6, 6) scores 72 and starts a drag.
     */
    private final float touchSlopSquared;

    private VelocityTracker velocityTracker;
    private int activePointerId;

    private float lastX;
    private float lastY;
    private boolean isDragging;


    public SwipeGestureDetector(Context context, GestureListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("OnGestureListener must be initialized with non null value");
        }
        this.listener = listener;
        final ViewConfiguration vc = ViewConfiguration.get(context);

        minFlingVelocityX = vc.getScaledMinimumFlingVelocity();
        minFlingVelocityY = vc.getScaledMinimumFlingVelocity();

        final float touchSlop = vc.getScaledTouchSlop();
        touchSlopSquared = touchSlop * touchSlop;

        // -1 means no pointer is being tracked; the first pointer-down and ACTION_UP both test for
        // it.
        activePointerId = -1;
    }

    /**
     * Lazily creates the tracker again after ACTION_UP has recycled and cleared it.
     */
    private VelocityTracker obtainVelocityTracker() {
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker == null) {

            velocityTracker = VelocityTracker.obtain();
            this.velocityTracker = velocityTracker;
        }
        return velocityTracker;
    }

    public final boolean onTouchEvent(MotionEvent ev) {
        boolean handled = false;
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            // Tracking starts only when an additional pointer goes down
            case MotionEvent.ACTION_POINTER_3_DOWN:
            case MotionEvent.ACTION_POINTER_2_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                        MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int id = ev.getPointerId(index);
                final float x = ev.getX(index);
                final float y = ev.getY(index);

                final int lastActivePointerId = activePointerId;

                activePointerId = id;
                lastX = x;
                lastY = y;

                // Only the first pointer-down of a gesture resets dragging, replaces the tracker
                // and reports onDown; later pointers just take over as the active pointer and
                // reset the reference point.
                if (lastActivePointerId == -1) {
                    isDragging = false;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                    }
                    velocityTracker = VelocityTracker.obtain();
                    handled = listener.onDown(ev);
                }

                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_2_UP:
            case MotionEvent.ACTION_POINTER_3_UP: {
                final int index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                        MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int id = ev.getPointerId(index);
                // Hand tracking over to another pointer when the active one is lifted
                if (activePointerId == id) {
                    // The remaining pointer's position becomes the new reference point so the next
                    // move does not report a jump between the two fingers.
                    final int newIndex = (id == 0 ? 1 : 0);
                    final float newLastX = ev.getX(newIndex);
                    final float newLastY = ev.getY(newIndex);
                    lastX = newLastX;
                    lastY = newLastY;
                    activePointerId = ev.getPointerId(newIndex);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = ev.findPointerIndex(activePointerId);
                // Moves are ignored when the active pointer is not in this event, including after
                // ACTION_UP has reset the id to -1.
                if (activePointerIndex != -1) {
                    obtainVelocityTracker().addMovement(ev);

                    final float x = ev.getX(activePointerIndex);
                    final float y = ev.getY(activePointerIndex);
                    // Distances are previous minus current, so a finger moving left from x=100 to
                    // x=90 reports dx=10.
                    float dx = lastX - x, dy = lastY - y;

                    if (!isDragging) {
                        if (dx * dx + dy * dy > touchSlopSquared) {
                            isDragging = true;
                        }
                    }

                    // lastX and lastY advance only while dragging, so the first scroll after
                    // crossing the slop reports the whole distance from the down point.
                    if (isDragging) {

                        lastX = x;
                        lastY = y;
                        handled = listener.onScroll(ev, dx, dy);
                    }

                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (activePointerId != -1) {


                    activePointerId = -1;

                    final VelocityTracker velocityTracker = obtainVelocityTracker();
                    velocityTracker.addMovement(ev);

                    if (isDragging) {
                        // 1000 gives velocities in pixels per second, the unit of the platform
                        // minimum fling velocity.
                        velocityTracker.computeCurrentVelocity(1000);
                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();

                        // Either axis above its minimum makes a fling; a drag ending slower than
                        // both is reported as onSingleTapUp, and a release that never crossed the
                        // slop as onUp.
                        if ((Math.abs(vX) > minFlingVelocityX) || (Math.abs(vY) > minFlingVelocityY)) {
                            handled = listener.onFling(ev, vX, vY);
                        } else {
                            handled = listener.onSingleTapUp(ev);
                        }
                    } else {
                        handled = listener.onUp(ev);
                    }
                    // The tracker is returned to the pool and cleared so a later gesture obtains a
                    // new one.
                    velocityTracker.recycle();
                    this.velocityTracker = null;

                }
                break;
            }
        }

        return handled;
    }
}
