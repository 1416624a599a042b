/*
 * Lays out adapter items as a horizontal row around the selected one, whose middle sits
 * centerOffset pixels from the view's middle, and moves that row in response to drags and flings.
 * Drags feed scrollBy directly. Flings, taps on other items and the final snap run a Scroller, and
 * scrollStep passes that scroller's per-frame deltas to the same scrollBy. scrollBy shifts
 * centerOffset and, once the offset passes half the distance to a neighbour, makes that neighbour
 * the selection and rebases the offset, so the selection follows the row. When motion ends, settle
 * animates any remaining offset to zero, then clears the scrolling flag and runs
 * scrollStopListener.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * A gallery: the selected item stands in the middle and the others beside it;
 */
public class RoomsContainer extends MyAbsSpinner implements ExtendedGestureListener {
    private final GestureFilter gestureDetector;
    private final Scroller scroller;
    /**
     * Reused for each child's hit test on a tap.
     */
    private final Rect hitRect = new Rect();
    private int spacing;
    /**
     * Applied to every item but the selected one on each layout.
     */
    private float unselectedAlpha = 1f;
    /**
     * Only the vertical part is read, in placeItem.
     */
    private int gravity = Gravity.CENTER_VERTICAL;
    /**
     * When false, selection-change checks are held back while the row scrolls and made when it
     * settles.
     */
    private boolean callbackDuringFling = true;
    /**
     * Signed pixel shift of the selected item's middle from the view's middle; a positive value
     * puts it right of centre.
     */
    private int centerOffset;
    /**
     * The scroller's x at the previous frame, so each frame passes only the change; it is reset to
     * 0 whenever a scroll starts from 0.
     */
    private int lastScrollX;
    /**
     * True from the first drag, fling or animated selection until settle finds no offset left.
     */
    private boolean scrolling;

    /** Run when the row starts moving. */
    public Runnable scrollStartListener;

    /** Run when the row has settled. */
    public Runnable scrollStopListener;

    public RoomsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureFilter(context, this);
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
    }

    public final void setCallbackDuringFling(boolean callbackDuringFling) {
        this.callbackDuringFling = callbackDuringFling;
    }

    public final void setSpacing(int spacing) {
        this.spacing = spacing;
        requestLayout();
    }

    public final void setUnselectedAlpha(float unselectedAlpha) {
        this.unselectedAlpha = unselectedAlpha;
        invalidate();
    }

    public final void setGravity(int gravity) {
        if (this.gravity != gravity) {
            this.gravity = gravity;
            requestLayout();
        }
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // Out-of-range positions are ignored.
        if (position < 0 || position >= getCount()) {
            return;
        }
        // With items on screen the row animates to the new position; otherwise it jumps there,
        // with motion stopped and the offset cleared.
        if (animate && getChildCount() > 0 && position != selectedPosition) {
            scrollToPosition(position);
            return;
        }
        scroller.forceFinished(true);
        centerOffset = 0;
        super.setSelection(position, false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        layoutItems();
        if (!scrolling || callbackDuringFling) {
            checkSelectionChanged();
        }
    }

    // Places the selected item in the middle, shifted by the scroll, and the others beside it
    private void layoutItems() {
        recycleAll();
        int count = getCount();
        // With nothing to show, only firstPosition is reset.
        if (count == 0 || selectedPosition == INVALID_POSITION) {
            firstPosition = 0;
            return;
        }
        int width = getWidth();
        View selected = obtainView(selectedPosition);
        addViewInLayout(selected, 0, selected.getLayoutParams(), true);
        measureItem(selected);
        // Example: width 480, offset 0 and a selected item 100 wide give left 190, which centres
        // it.
        int left = width / 2 + centerOffset - selected.getMeasuredWidth() / 2;
        placeItem(selected, left, true);
        firstPosition = selectedPosition;

        int edge = left - spacing;
        // Items to the left are added at index 0 so child indices stay in position order; filling
        // stops at the left padding or at the first item.
        for (int position = selectedPosition - 1; position >= 0 && edge > getPaddingLeft(); position--) {
            View child = obtainView(position);
            addViewInLayout(child, 0, child.getLayoutParams(), true);
            measureItem(child);
            edge -= child.getMeasuredWidth();
            placeItem(child, edge, false);
            edge -= spacing;
            firstPosition = position;
        }
        edge = selected.getRight() + spacing;
        // Items to the right are appended until the right padding or the last item.
        for (int position = selectedPosition + 1; position < count && edge < width - getPaddingRight(); position++) {
            View child = obtainView(position);
            addViewInLayout(child, getChildCount(), child.getLayoutParams(), true);
            measureItem(child);
            placeItem(child, edge, false);
            edge += child.getMeasuredWidth() + spacing;
        }
    }

    private void placeItem(View child, int left, boolean selected) {
        int height = child.getMeasuredHeight();
        int top;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                top = getPaddingTop();
                break;
            case Gravity.BOTTOM:
                top = getHeight() - getPaddingBottom() - height;
                break;
            default:
                // Centred within the padded height, for CENTER_VERTICAL and any other value.
                top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
                break;
        }
        child.layout(left, top, left + child.getMeasuredWidth(), top + height);
        child.setSelected(selected);
        child.setAlpha(selected ? 1f : unselectedAlpha);
    }

    /**
     * Maps an adapter position to its child, or returns null when that item is not laid out.
     */
    private View childAt(int position) {
        int index = position - firstPosition;
        return index >= 0 && index < getChildCount() ? getChildAt(index) : null;
    }

    // Distance between the middles of the selected item and its neighbour on the given side
    private int distanceTo(int neighbour) {
        View selected = childAt(selectedPosition);
        View next = childAt(neighbour);
        if (selected == null || next == null) {
            return 0;
        }
        // Example: a selected item 100 wide, a neighbour 80 wide and spacing 10 give 100. A result
        // of 0, when either item is off screen, keeps scrollBy from stepping that way.
        return (selected.getWidth() + next.getWidth()) / 2 + spacing;
    }

    /**
     * Moves the row by the given distance; a positive distance brings the items on the right in.
     */
    final void scrollBy(int dx) {
        if (getChildCount() == 0 || dx == 0) {
            return;
        }
        // Moving the content left by dx moves the selected item's middle left by dx too.
        centerOffset -= dx;
        int count = getCount();
        boolean moved = true;
        // Steps the selection as many items as the offset has passed, so one large dx can cross
        // several.
        while (moved) {
            moved = false;
            if (centerOffset < 0 && selectedPosition < count - 1) {
                int distance = distanceTo(selectedPosition + 1);
                // Passing half the gap hands the selection to the right neighbour and makes the
                // offset relative to it: a distance of 100 and an offset of -60 become the next
                // item at offset 40.
                if (distance > 0 && -centerOffset > distance / 2) {
                    selectedPosition++;
                    centerOffset += distance;
                    moved = true;
                    // Relaid out so that childAt finds the new selection's neighbours on the next
                    // pass.
                    layoutItems();
                }
            } else if (centerOffset > 0 && selectedPosition > 0) {
                int distance = distanceTo(selectedPosition - 1);
                if (distance > 0 && centerOffset > distance / 2) {
                    selectedPosition--;
                    centerOffset -= distance;
                    moved = true;
                    layoutItems();
                }
            }
        }
        // The row cannot move past centring the first or last item, so at either end the offset is
        // cleared and any fling stopped, which makes scrollStep post settle.
        if ((selectedPosition == 0 && centerOffset > 0) || (selectedPosition == count - 1 && centerOffset < 0)) {
            centerOffset = 0;
            scroller.forceFinished(true);
        }
        layoutItems();
        if (callbackDuringFling) {
            checkSelectionChanged();
        }
        invalidate();
    }

    private void startScrolling() {
        // Runs scrollStartListener once per scroll; later calls do nothing until settle clears the
        // flag.
        if (!scrolling) {
            scrolling = true;
            if (scrollStartListener != null) {
                scrollStartListener.run();
            }
        }
    }

    // Brings the given item to the middle
    private void scrollToPosition(int position) {
        int distance = 0;
        int step = position > selectedPosition ? 1 : -1;
        // Sums the gap between the middles of each pair on the way, counting an item that is not
        // laid out as width 0. From position 0 to 1, with widths 100 and 80 and spacing 10, the
        // distance is 100.
        for (int p = selectedPosition; p != position; p += step) {
            View from = childAt(p);
            View to = childAt(p + step);
            int width = (from != null ? from.getWidth() : 0) + (to != null ? to.getWidth() : 0);
            distance += step * (width / 2 + spacing);
        }
        startScrolling();
        lastScrollX = 0;
        // Adding the present offset also takes up any drift, so the target ends exactly centred;
        // the animation lasts 300 ms.
        scroller.startScroll(0, 0, distance + centerOffset, 0, 300);
        postOnAnimation(scrollStep);
    }

    // Moves the item nearest the middle into it
    private void settle() {
        // Animates the whole offset away in 200 ms; when that ends, scrollStep posts settle again,
        // which then finds 0 and ends the scroll.
        if (centerOffset != 0) {
            lastScrollX = 0;
            scroller.startScroll(0, 0, centerOffset, 0, 200);
            postOnAnimation(scrollStep);
            return;
        }
        if (scrolling) {
            scrolling = false;
            if (scrollStopListener != null) {
                scrollStopListener.run();
            }
        }
        // Made on every settle, which also covers changes held back while callbackDuringFling is
        // false.
        checkSelectionChanged();
    }

    // Moves the row along the running scroll, a step each frame, as the platform's gallery does
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // A stop forced from outside, such as by onDown, ends the loop here without settling;
            // onTouchUp settles instead.
            if (scroller.isFinished()) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                int x = scroller.getCurrX();
                scrollBy(x - lastScrollX);
                lastScrollX = x;
                if (scroller.isFinished()) {
                    // Settle runs as its own message after this step, including when scrollBy
                    // stopped the scroller at an end.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            settle();
                        }
                    });
                } else {
                    postOnAnimation(this);
                }
            }
        }
    };

    // Takes the touch from the items once it turns into a drag; a tap stays the item's own
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every event but the lift goes to the detector so it can see a drag begin; the lift is
        // left for the touched item.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            gestureDetector.onTouchEvent(event);
        }
        // Children keep the touch until a drag or an animation has set scrolling.
        return scrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Touching the row catches a running animation where it is.
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        return true;
    }

    @Override
    public boolean onTouchUp(MotionEvent event) {
        // A running animation settles itself through scrollStep when it ends, so only an idle row
        // is settled here.
        if (scroller.isFinished()) {
            settle();
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.getHitRect(hitRect);
            if (hitRect.contains((int) e.getX(), (int) e.getY())) {
                // Children are in position order starting at firstPosition, so the child index
                // gives the position.
                int position = firstPosition + i;
                long id = adapter.getItemId(position);
                // A tap on another item scrolls that item to the middle, while a tap on the
                // selected item only snaps away any offset; the item is reported either way.
                if (position != selectedPosition) {
                    scrollToPosition(position);
                } else if (centerOffset != 0) {
                    settle();
                }
                notifyItemTap(child, position, id);
                return true;
            }
        }
        // A tap on empty space still snaps the row.
        settle();
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Keeps the parent from taking the drag once it has begun.
        getParent().requestDisallowInterceptTouchEvent(true);
        startScrolling();
        // distanceX goes to scrollBy unchanged, so its sign follows scrollBy's rule.
        scrollBy((int) distanceX);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        startScrolling();
        lastScrollX = 0;
        // Velocity is negated to match scrollBy's sign, and the x bounds are so wide that only
        // scrollBy at the ends, or friction, stops the fling.
        scroller.fling(0, 0, (int) -velocityX, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2, 0, 0);
        postOnAnimation(scrollStep);
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any animation and clears the flag without running scrollStopListener.
        scroller.forceFinished(true);
        scrolling = false;
    }
}
