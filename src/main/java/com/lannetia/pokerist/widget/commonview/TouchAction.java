/*
 * Single-method strategy that acts on one touch event for a CommonView.
 */
package com.lannetia.pokerist.widget.commonview;

import android.view.MotionEvent;

interface TouchAction {
    void perform(CommonView view, MotionEvent event);
}
