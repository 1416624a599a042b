/*
 * Base for touch routing: the public dispatch simply calls the subclass's onDispatch.
 */
package com.lannetia.pokerist.widget.commonview;

import android.view.MotionEvent;

abstract class TouchHandler {

    abstract protected void onDispatch(CommonView view, MotionEvent event);

    public final void dispatch(CommonView view, MotionEvent event) {
        onDispatch(view, event);
    }
}
