/*
 * Base of the view's states. Touches go through dispatchTouch to a replaceable TouchHandler
 * delegate. Gesture callbacks return false by default, meaning the state did not handle them, and
 * isDraggable is false. Attach and detach are no-ops, and each subclass must provide the two
 * transforms that place anchor views and overlay parts.
 */
package com.lannetia.pokerist.widget.commonview;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;

public abstract class ViewState {

    /**
     * Not final: setDelegate lets package code swap touch handling while the state stays the same;
     * dispatchTouch needs it non-null.
     */
    private TouchHandler delegate;

    ViewState(TouchHandler delegate) {
        this.delegate = delegate;
    }

    final void setDelegate(TouchHandler delegate) {
        this.delegate = delegate;
    }

    final TouchHandler getDelegate() {
        return delegate;
    }

    public void dispatchTouch(CommonView view, MotionEvent event) {
        delegate.dispatch(view, event);
    }

    public boolean isDraggable() {
        return false;
    }

    public boolean onPan(float dx, float dy) {
        return false;
    }

    public boolean onFling(float dx, float dy) {
        return false;
    }

    public boolean onLock() {
        return false;
    }

    public boolean onSnap() {
        return false;
    }

    public void onAttach(CommonView view) {
    }

    public void onDetach(CommonView view) {
    }

    public abstract boolean transformToAnchor(float width, float height, Anchor anchor,
        View viewPart, Transformation t);

    public abstract boolean transformToPart(float width, float height, OverlayPart part,
        View viewPart, Transformation t);

}
