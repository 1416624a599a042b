package com.lannetia.pokerist.widget.commonview;

import android.view.MotionEvent;

final class TouchDispatcher implements TouchAction {

    private final TouchHandler2 touchHandler;
    private final Anchor corner;

    public TouchDispatcher(TouchHandler2 touchHandler, Anchor corner) {
        this.touchHandler = touchHandler;
        this.corner = corner;
    }

    @Override
    public final void perform(CommonView view, MotionEvent event) {
        touchHandler.onAnchorTouch(view, event, corner);
    }
}
