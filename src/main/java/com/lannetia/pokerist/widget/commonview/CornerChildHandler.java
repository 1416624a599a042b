/*
 * Forwards every event unchanged to the child at the corner's Anchor ordinal, which must exist.
 */
package com.lannetia.pokerist.widget.commonview;

import android.view.MotionEvent;

final class CornerChildHandler extends TouchHandler {

    private final Anchor corner;

    CornerChildHandler(Anchor corner) {
        this.corner = corner;
    }

    @Override
    protected final void onDispatch(CommonView view, MotionEvent event) {
        view.getChildAt(corner.ordinal()).dispatchTouchEvent(event);
    }
}
