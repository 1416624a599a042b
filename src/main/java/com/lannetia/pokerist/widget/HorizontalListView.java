/*
 * Lays adapter item views side by side starting at firstPosition, with firstLeft as the first
 * view's offset from the left padding. fill adds views at both ends and recycles those that left
 * the row, and clampToEdges shifts the row back when its first or last item would move off its
 * edge. scrollBy moves the row directly, and fling starts a Scroller whose steps computeScroll
 * feeds to scrollBy on each draw. While scrolling is set, touch events after the down reach the
 * item views only as a cancel, and scrollStopper is posted 100 ms after a fling or an untaken
 * touch ends.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list that lays its item views out in a row and scrolls them horizontally,
 * by dragging and flinging.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    /**
     * Registered with the current adapter only; setAdapter moves it from the old adapter to the
     * new one.
     */
    private final DataSetObserver dataObserver = new HorizontalDataObserver(this);
    private final Runnable scrollStopper = new DelayedScrollStopper(this);
    private final GestureFilter gestureDetector;
    private final Scroller scroller;
    /**
     * Not final because setAdapter replaces it with an empty recycler.
     */
    private ViewRecycler recycler = new ViewRecycler(4);
    private final Rect hitRect = new Rect();
    private ListAdapter adapter;
    private int selectedPosition = INVALID_POSITION;
    /**
     * Left of the first view minus the left padding; negative while the first view is partly
     * scrolled out.
     */
    private int firstLeft;
    /**
     * Last Scroller x already applied, so computeScroll scrolls only by the change since the
     * previous frame.
     */
    private int lastFlingX;
    private boolean scrolling;

    /** Adapter position of the first child view. */
    int firstPosition;

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureFilter(context, new HorizontalGestureListener(this));
        scroller = new Scroller(context);
        setHorizontalScrollBarEnabled(true);
        setWillNotDraw(false);
    }

    static void setScrolling(HorizontalListView listView, boolean scrolling) {
        listView.scrolling = scrolling;
    }

    /**
     * Stops any fling and returns to the first item at the left edge with no selection; the
     * requested layout rebuilds the views.
     */
    static void resetState(HorizontalListView listView) {
        listView.scroller.forceFinished(true);
        listView.firstPosition = 0;
        listView.firstLeft = 0;
        listView.selectedPosition = INVALID_POSITION;
        listView.resetLayout();
        listView.requestLayout();
    }

    /**
     * Removes the item views, keeping them for reuse; the next layout binds them again.
     */
    final void resetLayout() {
        // Each child is recycled under firstPosition plus its index, so this must run before
        // firstPosition changes.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            recycleView(firstPosition + i, getChildAt(i));
        }
        removeAllViewsInLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        // Runs while the old adapter is still set, so each old view is recycled under the old
        // adapter's view type.
        resetLayout();
        // Views of the old adapter are not reused by the new one
        recycler = new ViewRecycler(4);
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        resetState(this);
    }

    @Override
    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public View getSelectedView() {
        // Index relative to the first child; null once the selected item has scrolled out of the
        // row.
        int index = selectedPosition - firstPosition;
        return index >= 0 && index < getChildCount() ? getChildAt(index) : null;
    }

    @Override
    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    @Override
    public long getSelectedItemId() {
        return selectedPosition == INVALID_POSITION || adapter == null ? INVALID_ROW_ID : adapter.getItemId(selectedPosition);
    }

    /**
     * Selects the item at the given position and scrolls it to the start of the row.
     */
    @Override
    public void setSelection(int position) {
        // Out-of-range positions are ignored; with no adapter or no items every position is.
        if (position < 0 || position >= getCount()) {
            return;
        }
        // Stopping the fling keeps computeScroll from moving the row away from the new position.
        scroller.forceFinished(true);
        resetLayout();
        firstPosition = position;
        firstLeft = 0;
        selectedPosition = position;
        requestLayout();
        OnItemSelectedListener listener = getOnItemSelectedListener();
        if (listener != null) {
            // The view is null because the item views are only made at the next layout.
            listener.onItemSelected(this, null, position, adapter.getItemId(position));
        }
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        // Clicking the selected item again reports no new selection but still reaches the item
        // click listener through super.
        if (position != selectedPosition) {
            selectedPosition = position;
            updateSelectedStates();
            OnItemSelectedListener listener = getOnItemSelectedListener();
            if (listener != null) {
                listener.onItemSelected(this, view, position, id);
            }
        }
        return super.performItemClick(view, position, id);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // Data shrank past the first shown item: with 3 items and firstPosition 5 it restarts at
        // 2, and clampToEdges then shifts that item right so fill can add items 1 and 0 before it.
        if (firstPosition >= adapter.getCount()) {
            resetLayout();
            firstPosition = Math.max(adapter.getCount() - 1, 0);
            firstLeft = 0;
        }
        fill();
        clampToEdges();
    }

    // Adds views at both ends until the row is full, and drops the views that left it
    private void fill() {
        // Right content edge in this view's coordinates, the same frame as the children's lefts
        // and rights.
        int width = getWidth() - getPaddingRight();
        int count = adapter.getCount();
        // Seeds the row with the first view at its saved offset so the other loops have a
        // neighbour to extend from.
        if (getChildCount() == 0 && firstPosition < count) {
            View child = obtainView(firstPosition, 0);
            layoutChild(child, getPaddingLeft() + firstLeft);
        }
        while (getChildCount() > 0) {
            View last = getChildAt(getChildCount() - 1);
            int position = firstPosition + getChildCount();
            if (last.getRight() >= width || position >= count) {
                break;
            }
            View child = obtainView(position, getChildCount());
            layoutChild(child, last.getRight());
        }
        // Prepends while the first view leaves a gap at the left padding; the new view is measured
        // first so its right edge can meet the old first view's left.
        while (getChildCount() > 0 && firstPosition > 0) {
            View first = getChildAt(0);
            if (first.getLeft() <= getPaddingLeft()) {
                break;
            }
            firstPosition--;
            View child = obtainView(firstPosition, 0);
            measureChild(child);
            layoutChild(child, first.getLeft() - child.getMeasuredWidth());
        }
        // Drops views wholly past the left padding but keeps at least one so firstPosition stays
        // anchored to a laid-out view.
        while (getChildCount() > 1 && getChildAt(0).getRight() <= getPaddingLeft()) {
            View child = getChildAt(0);
            removeViewInLayout(child);
            // Recycled before firstPosition advances, since that is the removed view's adapter
            // position.
            recycleView(firstPosition, child);
            firstPosition++;
        }
        while (getChildCount() > 1 && getChildAt(getChildCount() - 1).getLeft() >= width) {
            int index = getChildCount() - 1;
            View child = getChildAt(index);
            removeViewInLayout(child);
            recycleView(firstPosition + index, child);
        }
        // Saved so a fill that starts from no views puts the first view back where it was.
        firstLeft = getChildCount() > 0 ? getChildAt(0).getLeft() - getPaddingLeft() : 0;
    }

    // Keeps the row from moving past its first and last items
    private void clampToEdges() {
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        int shift = 0;
        int left = getChildAt(0).getLeft();
        int right = getChildAt(childCount - 1).getRight();
        int lastPosition = firstPosition + childCount - 1;
        // With the last item's right at 300 and the content right at 400 the row shifts 100 right;
        // if item 0 is shown with its left at the padding, the second check cuts the shift back to
        // 0, so a row shorter than the view stays at the left.
        if (lastPosition == adapter.getCount() - 1 && right < getWidth() - getPaddingRight()) {
            shift = getWidth() - getPaddingRight() - right;
        }
        if (firstPosition == 0 && left + shift > getPaddingLeft()) {
            shift = getPaddingLeft() - left;
        }
        if (shift != 0) {
            offsetChildren(shift);
            // A fling that reaches an edge ends here instead of pushing against it.
            scroller.forceFinished(true);
            // Fills the gap the shift exposed at the other end.
            fill();
        }
    }

    private View obtainView(int position, int index) {
        // The recycler may have no view of this type; the adapter then creates one.
        View convertView = recycler.obtain(adapter.getItemViewType(position));
        View child = adapter.getView(position, convertView, this);
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        // preventRequestLayout is true, so adding views during layout does not schedule yet
        // another layout.
        addViewInLayout(child, index, params, true);
        // Set on every bind because a recycled view keeps the selected state of its previous item.
        child.setSelected(position == selectedPosition);
        return child;
    }

    private void recycleView(int position, View child) {
        // Positions past the current count, left over after the data shrank, have no view type to
        // ask for, so those views are dropped.
        if (adapter != null && position < adapter.getCount()) {
            recycler.recycle(adapter.getItemViewType(position), child);
        }
    }

    private void measureChild(View child) {
        LayoutParams params = child.getLayoutParams();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Width is unconstrained so each item takes its natural width; height is the fixed height
        // or else the full content height.
        int widthSpec = params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY);
        child.measure(widthSpec, heightSpec);
    }

    private void layoutChild(View child, int left) {
        // A width of 0 marks a view that was never measured.
        if (child.isLayoutRequested() || child.getMeasuredWidth() == 0) {
            measureChild(child);
        }
        int top = getPaddingTop();
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    private void offsetChildren(int dx) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).offsetLeftAndRight(dx);
        }
    }

    private void updateSelectedStates() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).setSelected(firstPosition + i == selectedPosition);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only when the height is not fixed: it becomes the first item's height plus padding, so
        // an item of 48 with padding 4 and 4 under AT_MOST 50 gives 50.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            // Wrap the height of the first item
            View child = getChildCount() > 0 ? getChildAt(0) : adapter.getView(0, null, this);
            LayoutParams params = child.getLayoutParams();
            int heightSpec = params != null && params.height > 0
                    ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
            int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    /**
     * Scrolls the row by the given distance; a positive distance shows the items further right.
     */
    final void scrollBy(int dx) {
        if (adapter == null || getChildCount() == 0 || dx == 0) {
            return;
        }
        // A new move cancels a pending stop so the scrolling state stays on.
        removeCallbacks(scrollStopper);
        scrolling = true;
        // Children move opposite to dx: dx of 30 shifts every view 30 px left and shows items
        // further right.
        offsetChildren(-dx);
        fill();
        clampToEdges();
        invalidate();
    }

    /**
     * Starts a fling with the given velocity, in pixels per second.
     */
    final void fling(int velocity) {
        removeCallbacks(scrollStopper);
        scrolling = true;
        lastFlingX = 0;
        // Velocity is negated so a rightward fling lowers x and reveals earlier items; the bounds
        // are wide enough that clampToEdges is what stops the row.
        scroller.fling(0, 0, -velocity, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2, 0, 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            // If x goes 0, then -40, then -70, the row scrolls by -40 and then by -30.
            scrollBy(x - lastFlingX);
            lastFlingX = x;
            if (scroller.isFinished()) {
                postDelayed(scrollStopper, 100L);
            } else {
                // Each invalidate leads to another draw, which calls computeScroll for the next
                // step.
                postInvalidate();
            }
        }
    }

    /**
     * Ends a touch that no gesture took: the row stops scrolling shortly after.
     */
    final void endTouch() {
        // Only when no fling is running, so a fling started by the same touch keeps going.
        if (scroller.isFinished()) {
            postDelayed(scrollStopper, 100L);
        }
    }

    /**
     * Returns the index of the child view at the given point, or -1.
     */
    final int positionAt(float x, float y) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).getHitRect(hitRect);
            // Hit rects are in this view's coordinates; the result is a child index, and
            // firstPosition must be added for the adapter position.
            if (hitRect.contains((int) x, (int) y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the child view at the given point, or null.
     */
    final View viewAt(float x, float y) {
        int index = positionAt(x, y);
        return index == -1 ? null : getChildAt(index);
    }

    @Override
    protected boolean awakenScrollBars() {
        return super.awakenScrollBars();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture filter sees every event first, including those the item views then get as a
        // cancel.
        boolean handled = gestureDetector.onTouchEvent(ev);
        // The down still passes through so item views see each touch begin; later events become a
        // cancel and the list claims them.
        if (scrolling && ev.getAction() != MotionEvent.ACTION_DOWN) {
            // A scroll is no click for the item views
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.dispatchTouchEvent(ev) || handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears pending and running motion so a view attached again does not start out cancelling
        // touches.
        removeCallbacks(scrollStopper);
        scroller.forceFinished(true);
        scrolling = false;
    }
}
