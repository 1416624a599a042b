package com.lannetia.pokerist.widget;

/**
 * A container for the item data to be held in a tagged view recycled inside a
 * horizontal list widget.
 */
public final class ItemTag {
    /**
     * Holds the data from the most recent bind. Rebinding a recycled view replaces it.
     */
    private Object value;

    /**
     * Only code in this package can create tags.
     */
    protected ItemTag() {
    }

    /**
     * Sets the item data represented by the view holding this tag. 
     * 
     * @param value the item data
     */
    public final void setValue(Object value) {
        this.value = value;
    }

    /**
     * Returns the item data.
     * 
     * @return the data, or data proxy, represented by the view holding this tag
     */
    public final Object getValue() {
        return value;
    }
}
