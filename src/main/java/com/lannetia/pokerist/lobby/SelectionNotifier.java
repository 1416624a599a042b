/*
 * Reports a filter's selected index to its listener and skips repeats. lastIndex starts at -1 and
 * is updated on every run, even when no listener is set, so an index seen then is not reported
 * later.
 */
package com.lannetia.pokerist.lobby;

final class SelectionNotifier implements Runnable {
    private FilterController controller;
    private int lastIndex;

    SelectionNotifier(FilterController controller) {
        this.controller = controller;
        this.lastIndex = -1;
    }

    public final void run() {
        int index = this.controller.menuButton.getSelectedIndex();
        if (this.controller.selectionListener != null && this.lastIndex != index) {
            this.controller.selectionListener.onSelectionChanged(index);
        }
        this.lastIndex = index;
    }
}
