package com.lannetia.pokerist.widget;

import android.database.DataSetObserver;

/**
 * A data observer that resets the list view when the adapter data changes
 * or is invalidated.
 */
final class HorizontalDataObserver extends DataSetObserver {
    private HorizontalListView listView;

    HorizontalDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }
    
    @Override
    public final void onChanged() {
        // A data change lays the list out again. Invalidated data goes through resetState instead.
        this.listView.resetLayout();
        this.listView.requestLayout();
    }

    @Override
    public final void onInvalidated() {
        HorizontalListView.resetState(this.listView);
    }
}
