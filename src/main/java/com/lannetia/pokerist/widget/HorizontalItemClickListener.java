package com.lannetia.pokerist.widget;

import android.view.View;

/**
 * A callback to be invoked when an item in a {@link HorizontalListView} has
 * been clicked.
 */
public interface HorizontalItemClickListener {
    
    /**
     * Callback method to be invoked when an item in a horizontal list view has
     * been clicked.
     * 
     *
     * @param parent the owner list view, useful in adapters
     * @param view the item view that was clicked
     * @param data the data object represented by the clicked item
     */
    void onItemClick(HorizontalListView parent, View view, Object data);
}
