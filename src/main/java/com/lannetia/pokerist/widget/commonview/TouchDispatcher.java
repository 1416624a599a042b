package com.lannetia.pokerist.widget.commonview;

import android.view.MotionEvent;

final class TouchDispatcher implements TouchAction {

    private final CornerTouchHandler touchHandler;
    private final Anchor corner;

    public TouchDispatcher(CornerTouchHandler touchHandler, Anchor corner) {
        this.touchHandler = touchHandler;
        this.corner = corner;
    }

    @Override
    public final void perform(CommonView view, MotionEvent event) {
        touchHandler.dispatchToCorner(view, event, corner);
    }
}
