/*
 * Touch handler that discards every event; animated states use it.
 */
package com.lannetia.pokerist.widget.commonview;

import android.view.MotionEvent;

final class NoOpTouchHandler extends TouchHandler {
    @Override
    protected final void onDispatch(CommonView view, MotionEvent event) { }
}
