/*
 * Maps each control drawn over the corner screens to its view id and finds it among the children
 * after the four corner screens. computeBounds centres a part in the given box, and findPartAt
 * hit-tests the visible parts by their hit rectangles.
 */
package com.lannetia.pokerist.widget.commonview;

import android.graphics.Rect;
import android.view.View;

import com.lannetia.pokeristPitaya.R;

/**
 * The controls of a {@link CommonView} drawn over its corner screens.
 */
public enum OverlayPart {

    LOCK_UNLOCK_THUMBNAILS(R.id.Lock);

    private final int viewId;

    private OverlayPart(int viewId) {
        this.viewId = viewId;
    }

    public final View findView(CommonView view) {
        int count = view.getChildCount();
        // Starts at 4, the number of corner screens, because children 0 to 3 are those screens and
        // never controls.
        for (int i = Anchor.CORNERS.length; i < count; i++) {
            View child = view.getChildAt(i);
            if (child.getId() == viewId) {
                return child;
            }
        }
        return null;
    }

    // The part is centred in the view
    public final Rect computeBounds(CommonView view, int l, int t, int r, int b) {
        // The part's view must be present and measured. Example: l 0, r 400, measured width 100
        // gives left (400 - 0 - 100) / 2 = 150; the result is relative to the view, not to l.
        View partView = findView(view);
        int width = partView.getMeasuredWidth();
        int height = partView.getMeasuredHeight();
        int left = (r - l - width) / 2;
        int top = (b - t - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    public static void setVisibility(CommonView view, int visibility) {
        for (OverlayPart part : values()) {
            View partView = part.findView(view);
            if (partView != null) {
                partView.setVisibility(visibility);
            }
        }
    }

    /**
     * The coordinates are in the view's own space, since getHitRect reports a child's bounds in
     * its parent. Fractions are cut off by the int casts, and the first matching part in enum
     * order wins.
     */
    public static OverlayPart findPartAt(CommonView view, float x, float y) {
        Rect bounds = new Rect();
        for (OverlayPart part : values()) {
            View partView = part.findView(view);
            if (partView != null && partView.getVisibility() == View.VISIBLE) {
                partView.getHitRect(bounds);
                if (bounds.contains((int) x, (int) y)) {
                    return part;
                }
            }
        }
        return null;
    }
}
