package com.lannetia.pokerist.widget;

/**
 * A task that clears the scrolling state of a horizontal list view.
 */
final class DelayedScrollStopper implements Runnable {
    /**
     * Clears the list view's scrolling flag whenever it runs, whatever the current motion.
     */
    private HorizontalListView listView;

    DelayedScrollStopper(HorizontalListView owner) {
        this.listView = owner;
    }

    @Override
    public final void run() {
        HorizontalListView.setScrolling(this.listView, false);
    }
};
