/*
 * Free-drag state: the whole layout is moved by a finger and then settled onto one of the corner
 * anchors. A pan offset starts at the chosen anchor's position; onPan moves it, and
 * transformToAnchor draws every anchor view shifted by the gap between its own position and that
 * offset. While attached, the overlay parts are hidden and restored on detach. Fling and snap both
 * score every anchor by how much a full-size rectangle at the offset overlaps a full-size
 * rectangle at the anchor, then switch the view to a CornerState for the winner; onLock switches
 * to a LockToggleState.
 */
package com.lannetia.pokerist.widget.commonview;

import android.graphics.RectF;
import android.view.View;
import android.view.animation.Transformation;

import unnamed.MathUtils;

/**
 * Панорамирование
 */
class PanState extends ViewState {

    private final CommonView view;
    private final Anchor anchor;
    /**
     * View size captured once in the constructor; later layout changes are not picked up by this
     * state.
     */
    private final float viewWidth, viewHeight;
    private float offsetX, offsetY;
    private final RectF viewRect;
    private final RectF anchorRect;

    PanState(CommonView view, Anchor anchor) {
        super(new NoOpTouchHandler());
        this.view = view;
        this.anchor = anchor;
        viewWidth = view.getWidth();
        viewHeight = view.getHeight();
        // The offset starts exactly on the anchor, so getDeltaX and getDeltaY are zero until the
        // first pan.
        offsetX = anchor.anchorX(viewWidth);
        offsetY = anchor.anchorY(viewHeight);
        viewRect = new RectF();
        anchorRect = new RectF();
    }

    public final Anchor getAnchor() {
        return anchor;
    }

    public final float getDeltaX() {
        return offsetX - anchor.anchorX(viewWidth);
    }

    public final float getDeltaY() {
        return offsetY - anchor.anchorY(viewHeight);
    }

    @Override
    public final boolean transformToAnchor(float width, float height, Anchor anchor,
    View viewPart, Transformation t) {
        float xDst = anchor.anchorX(width);
        float yDst = anchor.anchorY(height);
        t.getMatrix().setTranslate(xDst - offsetX, yDst - offsetY);
        return true;
    }

    @Override
    public final boolean transformToPart(float width, float height, OverlayPart part,
    View viewPart, Transformation t) {
        return false;
    }

    @Override
    public final void onAttach(CommonView view) {
        OverlayPart.setVisibility(view, View.GONE);
    }


    @Override
    public final void onDetach(CommonView view) {
        OverlayPart.setVisibility(view, View.VISIBLE);
    }

    @Override
    public final boolean isDraggable() {
        return true;
    }

    @Override
    public final boolean onPan(float dx, float dy) {
        // Movement is amplified by 1.5 and clamped to the view size: offset 100 plus dx 20 gives
        // 130, and any result past viewWidth stops at viewWidth.
        offsetX = MathUtils.clampFloat(offsetX + dx * 1.5f, 0, viewWidth);
        offsetY = MathUtils.clampFloat(offsetY + dy * 1.5f, 0, viewHeight);
        view.invalidate();
        return true;
    }

    @Override
    public final boolean onFling(float dx, float dy) {
        // A horizontal fling (dy zero) gets the largest ratio, so its vertical part is always
        // dropped; a ratio under 0.5 drops dx, above 2 drops dy, and anything in between keeps
        // both.
        float ratio = (dy == 0)
            ? Float.MAX_VALUE
            : Math.abs(dx / dy);
        if (ratio < 0.5f) {
            dx = 0;
        } else if (ratio > 2) {
            dy = 0;
        }
        // With a zero starting maximum and strict comparison, ANCHORS[0] wins if every score is
        // zero, and ties keep the earlier anchor.
        Anchor startAnchor = Anchor.ANCHORS[0];
        float maxArea = 0;
        for (Anchor anchor : Anchor.ANCHORS) {
            float area = overlapArea(anchor);
            if (anchor.acceptsX(dx) && anchor.acceptsY(dy)) {
                // The bonus is twice the view area while overlap is at most one view area, so any
                // anchor that accepts the fling direction beats every anchor that does not;
                // overlap only decides among accepting ones.
                area += 2 * viewWidth * viewHeight;
            }
            if (area > maxArea) {
                startAnchor = anchor;
                maxArea = area;
            }
        }
        view.setState(new CornerState(startAnchor));
        return true;
    }

    @Override
    public final boolean onLock() {
        view.setState(new LockToggleState());
        return true;
    }

    @Override
    public final boolean onSnap() {
        Anchor startAnchor = Anchor.ANCHORS[0];
        float maxArea = 0;
        float biasedOverlap;
        for (Anchor anchor : Anchor.ANCHORS) {
            // Other anchors get twelve times their overlap, so the current anchor wins only when
            // every other overlap is under a twelfth of its own: current 1200 against a
            // neighbour's 120 scores 1440 for the neighbour.
            biasedOverlap = overlapArea(anchor)
                * ((anchor == this.anchor) ? 1.0f : 12.0f);
            if (biasedOverlap > maxArea) {
                startAnchor = anchor;
                maxArea = biasedOverlap;
            }
        }
        view.setState(new CornerState(startAnchor));
        return true;
    }

    /**
     * Both rectangles are reused fields, so this allocates nothing while scoring anchors.
     */
    private float overlapArea(Anchor anchor) {
        float width = viewWidth;
        float height = viewHeight;
        float left = anchor.anchorX(width);
        float top = anchor.anchorY(height);
        viewRect.set(offsetX, offsetY, offsetX + width, offsetY + height);
        anchorRect.set(left, top, left + width, top + height);
        // RectF.intersect shrinks viewRect to the intersection only when the rectangles overlap
        // and leaves it unchanged otherwise, hence the explicit zero.
        return viewRect.intersect(anchorRect)
            ? viewRect.width() * viewRect.height()
            : 0;
    }

}
