/*
 * Base for animated states that hand their whole lifecycle to one shared LayerType object. Every
 * public hook, transforms, attach, detach and update, is final and forwards to that dispatcher
 * with this state as the first argument. Subclasses supply the variable part: advance for the
 * clock, the two onTransform methods for per-view matrices, and onPrepare and onRestore, plus
 * optional onStart, onStop and onLayoutChanged. Nothing in this class calls those protected hooks
 * itself.
 */
package com.lannetia.pokerist.widget.commonview;

import android.view.View;
import android.view.animation.Transformation;

abstract class LayeredTransitionState extends AnimatedState {

    /**
     * Shared strategy that receives every forwarded call; the constructor stores it as given, and
     * it must not be null.
     */
    private final LayerType dispatcher;

    LayeredTransitionState(LayerType dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final boolean transformToAnchor(float width, float height, Anchor anchor,
    View viewPart, Transformation t) {
        return dispatcher.transformToAnchor(this, width, height, anchor, viewPart, t);
    }

    @Override
    public final boolean transformToPart(float width, float height, OverlayPart part,
    View viewPart, Transformation t) {
        return dispatcher.transformToPart(this, width, height, part, viewPart, t);
    }

    @Override
    public final void onAttach(CommonView view) {
        dispatcher.onAttach(this, view);
    }

    @Override
    public final void onDetach(CommonView view) {
        dispatcher.onDetach(this, view);
    }

    @Override
    public final void update(CommonView view, long time) {
        // Advance the clock before the dispatcher runs, so anything it reads during onUpdate
        // reflects the new time and not the previous frame's.
        advance(time);
        dispatcher.onUpdate(this, view);
    }

    protected void onStart(CommonView view) {}

    protected void onStop(CommonView view) {}

    protected void onLayoutChanged(CommonView view) {}

    /**
     * Called only from update, once per update and before the dispatcher sees the state.
     */
    protected abstract void advance(long time);

    protected abstract boolean onTransformToAnchor(float width, float height, Anchor anchor,
        View viewPart, Transformation t);

    protected abstract boolean onTransformToPart(float width, float height, OverlayPart part,
        View viewPart, Transformation t);

    protected abstract void onPrepare(CommonView view);

    protected abstract void onRestore(CommonView view);

}
