/*
 * Binds an AnchorTouchHandler to one corner, so each perform call hands the event to that handler
 * along with the stored corner.
 */
package com.lannetia.pokerist.widget.commonview;

import android.view.MotionEvent;

final class TouchDispatcher implements TouchAction {

    private final AnchorTouchHandler touchHandler;
    private final Anchor corner;

    public TouchDispatcher(AnchorTouchHandler touchHandler, Anchor corner) {
        this.touchHandler = touchHandler;
        this.corner = corner;
    }

    @Override
    public final void perform(CommonView view, MotionEvent event) {
        touchHandler.onAnchorTouch(view, event, corner);
    }
}
