package com.lannetia.pokerist.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A small popup shown beside an anchor view (quick actions). Subclasses build the content in {@link #onCreate()}
 * and pick the background for the side the popup opens to in {@link #applyBackground(boolean, boolean)}.
 */
public abstract class PopupBase {

    private final Context context;
    private final PopupWindow window;
    private View contentView;
    private Drawable background;
    /**
     * onCreate runs once, on the first show, not in the constructor.
     */
    private boolean created;

    public PopupBase(Context context) {
        this.context = context;
        this.window = new PopupWindow(context);
        this.window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.window.setTouchable(true);
        this.window.setFocusable(true);
        this.window.setOutsideTouchable(true);
    }

    protected abstract void onCreate();

    /**
     * @param right the popup opens to the right of the anchor
     * @param up the popup opens above the anchor
     */
    protected abstract void applyBackground(boolean right, boolean up);

    public final void setBackgroundDrawable(Drawable drawable) {
        this.background = drawable;
        this.window.setBackgroundDrawable(drawable);
    }

    public final void setContentView(int layoutId) {
        // The view is inflated without a parent, so the layout root's own layout params are not
        // applied.
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
        this.window.setContentView(contentView);
    }

    public final View findViewById(int id) {
        // Only valid after setContentView, because contentView is null before it.
        return contentView.findViewById(id);
    }

    public final void setAnimationStyle(int style) {
        window.setAnimationStyle(style);
    }

    public final void dismiss() {
        window.dismiss();
    }

    /**
     * Shows the popup below the anchor (above it when there is no room below, or when preferUp and there is room).
     */
    public final void show(View anchor, int xOffset, int yOffset, boolean preferUp) {
        if (!created) {
            created = true;
            onCreate();
        }
        window.setBackgroundDrawable(background);

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());

        // Measured unbounded, since the window wraps its content. The size decides which side the
        // popup opens to.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();

        // The root view's size stands for the screen.
        View root = anchor.getRootView();
        int screenWidth = root.getWidth();
        int screenHeight = root.getHeight();

        boolean roomAbove = anchorRect.top >= height;
        boolean roomBelow = anchorRect.bottom + height <= screenHeight;
        // With preferUp, the popup goes above only when it fits there, and otherwise below even
        // without room. Without preferUp, it goes above only when it does not fit below but fits
        // above.
        boolean up = preferUp ? roomAbove : !roomBelow && roomAbove;
        // An anchor in the left half opens to the right, aligned to its left edge. Otherwise the
        // popup ends at the anchor's right edge.
        boolean right = anchorRect.centerX() <= screenWidth / 2;

        int x = (right ? anchorRect.left : anchorRect.right - width) + xOffset;
        int y = (up ? anchorRect.top - height : anchorRect.bottom) + yOffset;

        // Called before showing, so the window opens with the background for its side.
        applyBackground(right, up);
        // Only the left and top edges are kept on screen. The right and bottom edges may run past
        // it.
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(x, 0), Math.max(y, 0));
    }
}
