/*
 * State that shows a single corner child at its normal layout position. While attached it hides
 * the other corners and the overlay parts, and it shows them again on detach. Single-finger
 * touches go straight to that child, and a second finger turns the gesture into a pan.
 */
package com.lannetia.pokerist.widget.commonview;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;

public class CornerState extends ViewState {

    private final Anchor corner;

    public CornerState(Anchor corner) {
        super(new CornerChildHandler(corner));
        this.corner = corner;
    }

    /**
     * Package-level default used for CommonView's initial state: the left-top corner.
     */
    CornerState() {
        super(new CornerChildHandler(Anchor.LEFT_TOP));
        this.corner = Anchor.LEFT_TOP;
    }

    @Override
    public boolean equals(Object other) {
        // States for the same corner are equal, so setState to the corner already shown does
        // nothing.
        return other instanceof CornerState && ((CornerState) other).corner == corner;
    }

    @Override
    public final void dispatchTouch(CommonView view, MotionEvent event) {

        // The current child first gets a history-free cancel copy so it drops its touch, then a
        // new PanState handles the original multi-touch event before it is set as current.
        if (event.getPointerCount() > 1) {
            MotionEvent cancelEvent = MotionEvent.obtainNoHistory(event);
            cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouch(view, cancelEvent);
            PanState newState = new PanState(view, corner);
            newState.dispatchTouch(view, event);
            view.setState(newState);
        } else {
            super.dispatchTouch(view, event);
        }
    }
    

    @Override
    public final boolean transformToAnchor(float w, float h, Anchor zone, View view,
            Transformation t ) {
                return false;
           }

    @Override
    public final boolean transformToPart(float w, float h, OverlayPart part, View partView,
            Transformation t ) {
        return false;
    }

    @Override
    public final void onAttach(CommonView view) {
        setChildrenVisibility(view, View.GONE);
        setPartsVisibility(view, View.GONE);
    }

    @Override
    public final void onDetach(CommonView view) {
        setChildrenVisibility(view, View.VISIBLE);
        setPartsVisibility(view, View.VISIBLE);
    }


    public final Anchor getCorner() {
        return corner;
    }

    private void setChildrenVisibility(CommonView view, int visibility) {
        Anchor currentCorner = corner;
        for (Anchor anchor : Anchor.CORNERS) {
            // The shown corner keeps its visibility; the rest are hidden on attach and made
            // visible on detach.
            if (anchor != currentCorner) {
                view.getChildAt(anchor.ordinal()).setVisibility(visibility);
            }
        }
    }

    private static void setPartsVisibility(CommonView view, int visibility) {
        OverlayPart[] parts = OverlayPart.values();
        for (OverlayPart part : parts) {
            View partView = part.findView(view);
            if (partView != null) {
                partView.setVisibility(visibility);
            }
        }
    }
}
