package com.lannetia.pokerist.widget;

/**
 * Receives the text typed into the search field of a {@link PullToSearchListView}.
 */
public interface SearchListener {
    void setFilter(String text);

    /**
     * Drops the filter last given to setFilter.
     */
    void clearFilter();
}
