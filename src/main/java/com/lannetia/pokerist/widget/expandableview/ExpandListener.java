/*
 * Callbacks fired after a linked view is shown or hidden, carrying its measured size.
 */
package com.lannetia.pokerist.widget.expandableview;

public interface ExpandListener {
    void onExpand(LinkedExpandingButton button, int width, int height);

    void onCollapse(LinkedExpandingButton button, int width, int height);
}
