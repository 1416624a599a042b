package com.lannetia.pokerist.widget.commonview;

import android.graphics.RectF;
import android.view.View;

/**
 * The four screens of the thumbnails view: each corner child of a {@link CommonView}
 * fills the whole view and sits, in a plane twice as wide and high, at its corner.
 * DEFAULT stands for no screen in particular.
 */
public enum Anchor {
    LEFT_TOP(false, false),
    RIGHT_TOP(true, false),
    LEFT_BOTTOM(false, true),
    RIGHT_BOTTOM(true, true),
    /**
     * DEFAULT has the coordinates of LEFT_TOP but is left out of CORNERS, so no lookup or child
     * loop ever returns or visits it.
     */
    DEFAULT(false, false);

    /**
     * The order must match the child order of the view. The ordinal is used as a child index, so
     * LEFT_TOP is child 0 and RIGHT_BOTTOM child 3.
     */
    public static final Anchor[] CORNERS = {LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM};
    public static final Anchor[] ANCHORS = CORNERS;

    private final boolean right;
    private final boolean bottom;

    private Anchor(boolean right, boolean bottom) {
        this.right = right;
        this.bottom = bottom;
    }

    // Position of the screen in the plane of all four screens
    public final float anchorX(float width) {
        // In a 400 px wide view the right screens start at 400 and the left ones at 0.
        return right ? width : 0;
    }

    public final float anchorY(float height) {
        return bottom ? height : 0;
    }

    // Position of the screen's quarter inside a box of the given size
    public final float offsetX(float width) {
        return right ? width / 2 : 0;
    }

    public final float offsetY(float height) {
        return bottom ? height / 2 : 0;
    }

    /**
     * Each quarter is half the box in each direction.
     */
    public static float spanX(float width) {
        return width / 2;
    }

    public static float spanY(float height) {
        return height / 2;
    }

    // The corner a screen is scaled towards
    public final float pivotX(float width) {
        return right ? width : 0;
    }

    public final float pivotY(float height) {
        return bottom ? height : 0;
    }

    // The inner vertical edge of the screen's quarter
    public final void positionX(float width, float height, RectF rect) {
        float x = width / 2;
        float top = offsetY(height);
        // This gives a zero-width segment on the vertical midline over the screen's quarter. For
        // LEFT_BOTTOM in 400x300 it is (200, 150, 200, 300).
        rect.set(x, top, x, top + spanY(height));
    }

    // The inner horizontal edge of the screen's quarter
    public final void positionY(float width, float height, RectF rect) {
        float y = height / 2;
        float left = offsetX(width);
        rect.set(left, y, left + spanX(width), y);
    }

    // Whether a fling with the given velocity heads towards this screen
    public final boolean acceptsX(float velocity) {
        // A zero velocity is accepted by every screen. A right screen needs a negative velocity
        // and a left one a positive velocity.
        return velocity == 0 || (right ? velocity < 0 : velocity > 0);
    }

    public final boolean acceptsY(float velocity) {
        return velocity == 0 || (bottom ? velocity < 0 : velocity > 0);
    }

    public static Anchor findAnchorAt(CommonView view, float x, float y) {
        float width = view.getWidth();
        float height = view.getHeight();
        // Points outside the view give null.
        if (x < 0 || y < 0 || x > width || y > height) {
            return null;
        }
        for (Anchor anchor : CORNERS) {
            float left = anchor.offsetX(width);
            float top = anchor.offsetY(height);
            // Edges are inclusive, so a point on a midline matches the first corner in CORNERS
            // order. In 400x300, (200, 150) gives LEFT_TOP.
            if (x >= left && x <= left + spanX(width) && y >= top && y <= top + spanY(height)) {
                return anchor;
            }
        }
        return null;
    }

    public static void setVisibility(CommonView view, int visibility) {
        for (Anchor anchor : CORNERS) {
            View child = view.getChildAt(anchor.ordinal());
            if (child != null) {
                child.setVisibility(visibility);
            }
        }
    }
}
