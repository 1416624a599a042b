package com.lannetia.pokerist.widget;

import android.view.View;

/**
 * Told when the item of an {@link ItemContainer} settles as the chosen one, and when none is left.
 */
public interface ItemClickListener {

    void onItemClick(ItemContainer parent, View view, int position, long id);

    /**
     * Called when a selection that was reported before is gone, for example after the adapter is
     * replaced by an empty one or invalidated.
     */
    void onSelectionCleared(ItemContainer parent);
}
