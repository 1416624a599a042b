/*
 * Keeps at most one listener of each kind and forwards events to them. Subclasses call
 * notifyItemChosen or notifySelectionCleared when the chosen item settles or is gone, and
 * notifyItemTap when an item is tapped.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;

/**
 * An adapter view that tells its own listeners about the chosen and the tapped items.
 */
public abstract class ItemContainer extends AdapterView<SpinnerAdapter> {
    private ItemClickListener itemClickListener;
    private ItemTapListener itemTapListener;

    public ItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; null stops the chosen and cleared notifications.
     */
    public final void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public final ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public final void setItemTapListener(ItemTapListener listener) {
        itemTapListener = listener;
    }

    protected final void notifyItemChosen(View view, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, view, position, id);
        }
    }

    protected final void notifySelectionCleared() {
        if (itemClickListener != null) {
            itemClickListener.onSelectionCleared(this);
        }
    }

    /**
     * Returns whether a tap listener took the tap, so a subclass can fall back to its own handling
     * when none is set.
     */
    protected final boolean notifyItemTap(View view, int position, long id) {
        if (itemTapListener == null) {
            return false;
        }
        itemTapListener.onAddDeskClick(this, view, position, id);
        return true;
    }
}
