/*
 * Wraps a LayeredTransitionState and puts the corner screens into a layer of one type for as long
 * as the state runs. onAttach switches the layers and then calls the state's onPrepare and
 * onStart, and onDetach undoes this in reverse: onStop, onRestore, then no layer. While the state
 * runs, onUpdate passes any pending layout request to the state and redraws the view. The two
 * transform methods hand straight to the state.
 */
package com.lannetia.pokerist.widget.commonview;

import android.view.View;
import android.view.animation.Transformation;

/**
 * Runs an animated state, drawing the corner screens in the given kind of layer while it lasts.
 */
final class LayerType {

    /**
     * The only instance with a layer, reachable from the package; getInstance never returns it.
     */
    static final LayerType HARDWARE = new LayerType(View.LAYER_TYPE_HARDWARE);

    private static final LayerType NONE = new LayerType(View.LAYER_TYPE_NONE);

    private final int layerType;

    private LayerType(int layerType) {
        this.layerType = layerType;
    }

    static LayerType getInstance() {
        return NONE;
    }

    final boolean transformToAnchor(LayeredTransitionState state, float width, float height, Anchor anchor,
    View viewPart, Transformation t) {
        return state.onTransformToAnchor(width, height, anchor, viewPart, t);
    }

    final boolean transformToPart(LayeredTransitionState state, float width, float height, OverlayPart part,
    View viewPart, Transformation t) {
        return state.onTransformToPart(width, height, part, viewPart, t);
    }

    /**
     * The layers are set before onPrepare and onStart, so the state starts on children that
     * already draw into their layer.
     */
    final void onAttach(LayeredTransitionState state, CommonView view) {
        setLayers(view, layerType);
        state.onPrepare(view);
        state.onStart(view);
    }

    final void onDetach(LayeredTransitionState state, CommonView view) {
        state.onStop(view);
        state.onRestore(view);
        setLayers(view, View.LAYER_TYPE_NONE);
    }

    /**
     * A layout request still pending at this frame goes to the state first, so it can adapt before
     * the view is redrawn.
     */
    final void onUpdate(LayeredTransitionState state, CommonView view) {
        if (view.isLayoutRequested()) {
            state.onLayoutChanged(view);
        }
        view.invalidate();
    }

    /**
     * Children are looked up by corner ordinal, so the four corner screens must be children 0 to
     * 3. Only a child whose layer type differs is changed, and resetting a view with no children
     * does nothing.
     */
    private static void setLayers(CommonView view, int type) {
        if (type == View.LAYER_TYPE_NONE && view.getChildCount() == 0) {
            return;
        }
        for (Anchor anchor : Anchor.CORNERS) {
            View child = view.getChildAt(anchor.ordinal());
            if (child != null && child.getLayerType() != type) {
                child.setLayerType(type, null);
            }
        }
    }
}
