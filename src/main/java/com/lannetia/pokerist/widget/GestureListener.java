/*
 * Callbacks a swipe detector reports for touch-down, scroll, fling, release and tap, each
 * returning whether the event was handled.
 */
package com.lannetia.pokerist.widget;

import android.view.MotionEvent;

public interface GestureListener {

	boolean onDown(MotionEvent e);
	
    boolean onScroll(MotionEvent e, float distanceX, float distanceY);
    
    boolean onFling(MotionEvent e, float velocityX, float velocityY);
    
    boolean onUp(MotionEvent e);
    
    boolean onSingleTapUp(MotionEvent e);
    
}
