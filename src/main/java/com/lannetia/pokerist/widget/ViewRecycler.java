package com.lannetia.pokerist.widget;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps at most 10 spare views per view type, keyed by type id. obtain returns the most recently
 * recycled view first.
 */
final class ViewRecycler {
    private static final int PER_TYPE_MAX = 10;
    private final SparseArray views;

    /**
     * Constructs a recycler with the specified initial capacity.
     * 
     * @param maxCapacity the expected number of view types
     */
    public ViewRecycler(int maxCapacity) {
        views = new SparseArray(maxCapacity);
    }

    /**
     * Returns the recycle bin that contains the views of the specified type.
     * 
     * @param viewType the view type id
     * @return an existing or created recycle bin
     */
    @SuppressWarnings("unchecked")
    private List listForType(int viewType) {
        // Bins are created on demand, even by obtain for a type that was never recycled.
        List result = (List) views.get(viewType);
        if (result == null) {
            result = new ArrayList(PER_TYPE_MAX);
            views.put(viewType, result);
        }
        return result;
    }

    /**
     * Retrieves an existing view of the specified type.
     * 
     * @param viewType the view type id
     * @return an existing view, or null
     */
    public final View obtain(int viewType) {
        View result;
        List views = listForType(viewType);
        int size = views.size();
        if (size > 0) {
            result = (View) views.remove(size - 1);
        }
        else {
            result = null;
        }
        return result;
    }

    /**
     * Places the view into the recycler for later use.
     * 
     * @param viewType the view type id
     * @param view the view to recycle
     */
    public final void recycle(int viewType, View view) {
        List views = listForType(viewType);
        // Views past the per-type limit are not stored. Recycling the same view twice stores it
        // twice.
        if (views.size() < PER_TYPE_MAX) {
            views.add(view);
        }
    }
}
