/*
 * Detects a tap on a corner anchor and switches the view to a CornerState for it. The last action
 * and position are kept between calls; small moves right after the down are ignored without being
 * recorded, so the 15-pixel test is always measured from the down point. An up or cancel that
 * arrives while the last recorded action is still the down counts as a tap.
 */
package com.lannetia.pokerist.widget.commonview;

import android.view.MotionEvent;

final class TapGesture extends AnchorTouchHandler {

    private int lastAction;
    private float lastX, lastY;

    @Override
    protected final void onAnchorTouch(CommonView view, MotionEvent event, Anchor anchor) {
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        final float x = event.getX();
        final float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Down at (100,100) then move to (110,105) returns early and keeps lastAction as
                // DOWN; a move to (120,100) is 20 pixels out, so it is recorded as MOVE and the
                // later up does nothing.
                if (lastAction == MotionEvent.ACTION_DOWN
                    && Math.abs(x - lastX) < 15 && Math.abs(y - lastY) < 15) {
                    return;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is treated exactly like up here, so a cancelled touch that never moved
                // far also selects the corner.
                if (lastAction == MotionEvent.ACTION_DOWN) {
                    view.setState(new CornerState(anchor));
                }
                break;
            default:
                break;
        }
        lastAction = action;
        lastX = x;
        lastY = y;
    }

}
