package com.lannetia.pokerist.widget;

import android.view.View;

/**
 * Told when an item of an {@link ItemContainer} is tapped.
 */
public interface ItemTapListener {

    /**
     * Called on a tap on any item, selected or not, while the row may still be moving toward it.
     */
    void onAddDeskClick(ItemContainer parent, View view, int position, long id);
}
