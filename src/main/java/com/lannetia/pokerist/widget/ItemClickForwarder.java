package com.lannetia.pokerist.widget;

import android.view.View;

/**
 * Forwards click events to the client listener.
 *
 */
final class ItemClickForwarder implements View.OnClickListener {
    private final HorizontalListView listView;
    /**
     * Captured when the item view is created, so changing the adapter's listener later reaches
     * only newly created views.
     */
    private final HorizontalItemClickListener listener;

    /**
     * Constructs a new forwarder accepting the specified parent and client
     * listener.
     * 
     * @param listView the parent view
     * @param listener the client listener
     */
    ItemClickForwarder(HorizontalListView listView,
            HorizontalItemClickListener listener) {
        this.listView = listView;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // Every clicked view must carry an ItemTag, which PagedAdapter sets on each item view.
        ItemTag tag = (ItemTag) v.getTag();
        if (listener != null) {
            listener.onItemClick(listView, v, tag.getValue());
        }
    }
}
