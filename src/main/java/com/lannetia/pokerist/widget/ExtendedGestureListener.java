package com.lannetia.pokerist.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * An extended gesture listener interface that provides {@link #onTouchUp(MotionEvent)}.
 * 
 * @see GestureFilter
 *
 */
public interface ExtendedGestureListener extends GestureDetector.OnGestureListener {

    /**
     * See {@link MotionEvent#ACTION_UP}.
     * 
     * @param event the {@link MotionEvent#ACTION_UP} event.
     * @return true if the event was handled
     */
    boolean onTouchUp(MotionEvent event);
}
