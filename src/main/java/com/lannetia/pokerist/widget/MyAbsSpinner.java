/*
 * Keeps the adapter, the selected position and a pool of item views for subclasses that do the
 * layout. obtainView binds a view and remembers its view type, recycleAll returns every child to
 * the pool under that type, and measureItem sizes a child within the content height. Data changes
 * move or drop the selection and request a layout, and setSelection only records the position.
 * checkSelectionChanged compares the selection with the last one reported and tells the listener
 * only on a change, so it can be called after every layout.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * An adapter view with one selected item: it keeps the adapter, the selection
 * and the recycled item views, and reports the selection once it settles.
 */
public abstract class MyAbsSpinner extends ItemContainer {
    SpinnerAdapter adapter;
    int selectedPosition = INVALID_POSITION;
    /**
     * Adapter position of the first child, used to turn the selection into a child index.
     */
    int firstPosition;
    private int notifiedPosition = INVALID_POSITION;
    final ViewRecycler recycler = new ViewRecycler(2);
    /**
     * View type of each child made by obtainView, so recycleAll returns it to the matching pool.
     */
    private final Map<View, Integer> viewTypes = new HashMap<View, Integer>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            int count = getCount();
            // Clamps the selection into the new count: with 5 items shrinking to 3, selection 4
            // becomes 2; with 0 items, selection 0 becomes -1, the invalid position.
            if (selectedPosition >= count) {
                selectedPosition = count - 1;
            } else if (selectedPosition == INVALID_POSITION && count > 0) {
                selectedPosition = 0;
            }
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            // The next checkSelectionChanged then reports the selection as cleared.
            selectedPosition = INVALID_POSITION;
            requestLayout();
            invalidate();
        }
    };

    public MyAbsSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        recycleAll();
        if (this.adapter != null) {
            // Rows made by the old adapter are not handed to the new one
            for (int type = 0; type < this.adapter.getViewTypeCount(); type++) {
                // The loop relies on obtain returning null once a type's pool is empty.
                while (recycler.obtain(type) != null) {
                }
            }
        }
        this.adapter = adapter;
        // Reset so the new adapter's selection is reported even when its position equals the old
        // one.
        notifiedPosition = INVALID_POSITION;
        selectedPosition = INVALID_POSITION;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
            if (adapter.getCount() > 0) {
                selectedPosition = 0;
            }
        }
        requestLayout();
    }

    @Override
    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    @Override
    public long getSelectedItemId() {
        return selectedPosition == INVALID_POSITION ? INVALID_ROW_ID : adapter.getItemId(selectedPosition);
    }

    @Override
    public View getSelectedView() {
        int index = selectedPosition - firstPosition;
        return selectedPosition != INVALID_POSITION && index >= 0 && index < getChildCount() ? getChildAt(index) : null;
    }

    @Override
    public void setSelection(int position) {
        setSelection(position, false);
    }

    /**
     * Out-of-range positions are ignored; listeners are not told here but by the next
     * checkSelectionChanged.
     */
    public void setSelection(int position, boolean animate) {
        if (position < 0 || position >= getCount()) {
            return;
        }
        selectedPosition = position;
        requestLayout();
        invalidate();
    }

    /**
     * Reports the selection to the listener once it differs from the last one reported.
     */
    final void checkSelectionChanged() {
        int position = selectedPosition;
        // Selecting 3 twice reports once, and a clear after it is reported once more.
        if (position == notifiedPosition) {
            return;
        }
        notifiedPosition = position;
        if (position == INVALID_POSITION) {
            notifySelectionCleared();
        } else {
            // The view is null when the selected item has no child view yet.
            notifyItemChosen(getSelectedView(), position, adapter.getItemId(position));
        }
    }

    final View obtainView(int position) {
        int type = adapter.getItemViewType(position);
        View convertView = recycler.obtain(type);
        View child = adapter.getView(position, convertView, this);
        viewTypes.put(child, type);
        // Default parameters so measureItem can read width and height without a null check.
        if (child.getLayoutParams() == null) {
            child.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return child;
    }

    final void recycleAll() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // A row is kept under the type it was made for, whatever the data at its position is now
            Integer type = viewTypes.remove(getChildAt(i));
            // Children not made by obtainView have no recorded type and are only removed.
            if (type != null) {
                recycler.recycle(type, getChildAt(i));
            }
        }
        removeAllViewsInLayout();
    }

    final void measureItem(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int widthSpec = params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Fixed heights are exact; MATCH_PARENT fills the content height; anything else may use at
        // most that height, or is unbounded before the view has a height. For a view 100 high with
        // padding 10 and 10, MATCH_PARENT gets exactly 80 and WRAP_CONTENT at most 80.
        int heightSpec;
        if (params.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else if (params.height == ViewGroup.LayoutParams.MATCH_PARENT && height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(Math.max(height, 0), height > 0 ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED);
        }
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // As high as the selected item plus padding, at least the suggested minimum and at most an
        // AT_MOST limit: an item of 40 with padding 5 and 5 under AT_MOST 100 gives 50.
        if (heightMode != MeasureSpec.EXACTLY) {
            // As high as the selected item
            int itemHeight = 0;
            if (adapter != null && selectedPosition != INVALID_POSITION) {
                View child = getSelectedView();
                if (child == null) {
                    // A temporary view is measured unconstrained and then put back in the pool, so
                    // a later layout can reuse it.
                    child = obtainView(selectedPosition);
                    child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    recycler.recycle(adapter.getItemViewType(selectedPosition), child);
                }
                itemHeight = child.getMeasuredHeight();
            }
            int wanted = Math.max(itemHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        // Width is the spec size, at least the suggested minimum, resolved against the spec.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec), height);
    }
}
