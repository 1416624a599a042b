/*
 * TouchAction that hands each event unchanged to the view's superDispatchTouchEvent rather than
 * acting on it here.
 */
package com.lannetia.pokerist.widget.commonview;

import android.view.MotionEvent;

final class PassThroughTouch implements TouchAction {

    @Override
    public final void perform(CommonView view, MotionEvent event) {
        view.superDispatchTouchEvent(event);
    }
}
