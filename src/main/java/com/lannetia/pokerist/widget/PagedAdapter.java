package com.lannetia.pokerist.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * Adapts tabular data to a horizontal list view.
 */
public abstract class PagedAdapter extends BaseAdapter {
    private final HorizontalListView listView;
    private final int columnWidth;
    /**
     * Rows per column, capped at 2. A value of 0 means not yet computed, and notifyDataSetChanged
     * sets it back to 0.
     */
    private int cachedPages;
    private HorizontalItemClickListener itemClickListener;

    /**
     * Initializes a paged adapter for the given list view.
     * 
     * @param listView the list to adapt to
     * @param viewWidth the width of an individual view
     * @param maxRows not used
     */
    public PagedAdapter(HorizontalListView listView, int viewWidth, int maxRows) {
        this.listView = listView;
        this.columnWidth = viewWidth;
    }

    /**
     * Rows are items divided by the columns that fit the measured width, rounded up and capped at
     * 2. For example, 7 items in width 500 with column 100 gives 5 columns and 2 rows. Before
     * measuring, no column fits, and 0 is returned without caching.
     */
    private int computePages() {
        int size = getItemCount();
        if (size == 0) {
            return 0;
        }
        else {
            int result = cachedPages;
            if (result == 0) {
                int w = listView.getMeasuredWidth() / columnWidth;
                if (w > 0) {
                    result = size / w;
                    if (size % w > 0) {
                        ++result;
                    }
                    result = result > 2 ? 2 : result;
                    cachedPages = result;
                    return result;
                }
            }
            return result;
        }
    }

    /**
     * See {@link Adapter#getCount()}
     */
    @Override
    public int getCount() {
        // Column count is items spread over the rows, rounded up. For example, 7 items in 2 rows
        // gives 4 columns.
        int pages = computePages();
        if (pages == 0) {
            return 0;
        }
        else {
            int size = getItemCount();
            int result = size / pages;
            if (size % pages > 0) {
                ++result;
            }
            return result;
        }
    }

    /**
     * See {@link BaseAdapter#getItem}
     */
    @Override
    public Object getItem(int location) {
        // Items are reached through getData. A column has no item object or id of its own.
        return null;
    }

    /**
     * See {@link BaseAdapter#getItemId(int)}
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * See {@link BaseAdapter#getView(int, View, ViewGroup)}
     */
    @Override
    public View getView(int position, View pageView, ViewGroup parent) {
        int pages = computePages();
        int pageSize = getCount();
        LinearLayout page = (LinearLayout) pageView;
        // A recycled column is reused only if it has the current row count.
        if (page != null && page.getChildCount() != pages) {
            page = null;
        }
        if (page == null) {
            page = new LinearLayout(parent.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < pages; ++i) {
                // Items run column-major. Row i of this column holds item i * columns + position,
                // so with 4 columns, column 1 holds items 1 and 5.
                int index = i * pageSize + position;
                View itemView = createView(index, parent);
                itemView.setTag(new ItemTag());
                itemView.setOnClickListener(new ItemClickForwarder(listView, itemClickListener));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        columnWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.weight = 1;
                page.addView(itemView, params);
            }
        }
        int size = getItemCount();
        for (int i = 0; i < pages; ++i) {
            View view = page.getChildAt(i);
            ItemTag tag = (ItemTag) view.getTag();
            int index = i * pageSize + position;
            // Cells past the last item are hidden but keep their space, so the rows stay aligned.
            if (index < size) {
                view.setVisibility(View.VISIBLE);
                bindView(index, view);
                // The tag is updated on every bind, so a click reports the item currently shown.
                tag.setValue(getData(index));
            }
            else {
                view.setVisibility(View.INVISIBLE);
            }
        }
        
        return page;
    }

    /**
     * Provides the items count
     * 
     * @return the total number of elements the view assigned to this adapter
     *         contains
     */
    protected abstract int getItemCount();

    /**
     * Creates a view.
     * 
     * @param index the index of the view
     * @param parent the parent view to create the view for
     * @return a new view
     * 
     * @see #bindView(int, View)
     */
    protected abstract View createView(int index, ViewGroup parent);

    /**
     * Provides the real data for the item in the specified position.
     * 
     * <p>
     * The views created for one column are re-used for other items, so
     * {@link #bindView(int, View)} binds the particular view contents to the
     * specified index item.
     * 
     * @param index the index of the item for which data is needed
     * @return the data for that item
     * 
     * @see #bindView(int, View)
     */
    protected abstract Object getData(int index);
    
    /**
     * Binds the view to the given index.
     * 
     * @param index the index of the view
     * @param view the view to bind
     * 
     * @see #createView(int, ViewGroup)
     */
    protected abstract void bindView(int index, View view);

    public final void setOnItemClickListener(HorizontalItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * See {@link BaseAdapter#notifyDataSetChanged()}
     */
    @Override
    public void notifyDataSetChanged() {
        // The cached row count is cleared so it is recomputed from the new item count.
        cachedPages = 0;
        super.notifyDataSetChanged();
    }
}
