package com.lannetia.pokerist.widget;

/**
 * A service that provides rendering capabilities of a group.
 */
interface DropDownPresenter {
    /** Shows the drop-down. */
    void show(DropDownButton owner);

    /** Dismisses the drop-down. */
    void dismiss(DropDownButton owner);
}
