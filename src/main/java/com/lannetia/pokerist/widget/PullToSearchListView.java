package com.lannetia.pokerist.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

/**
 * A list with a search field as its first row, kept above the visible part until the list is pulled down.
 * The typed text goes to the {@link SearchListener}.
 */
public class PullToSearchListView extends ListView implements TextWatcher {

    private final EditText searchField;
    private SearchListener searchListener;

    public PullToSearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchField = new EditText(context);
        searchField.setSingleLine(true);
        searchField.setInputType(InputType.TYPE_CLASS_TEXT);
        searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchField.addTextChangedListener(this);
        // Added as an unselectable header, so list positions count it before the first item.
        addHeaderView(searchField, null, false);
    }

    public final void setSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    /**
     * Clears the search text and hides the search field above the first item.
     */
    public final void reset() {
        if (searchField.length() > 0) {
            // Clearing the text triggers afterTextChanged, which calls clearFilter. The guard
            // skips this when the text is already empty.
            searchField.setText(null);
        }
        // Selecting the first row after all headers scrolls the search field out of view.
        setSelection(getHeaderViewsCount());
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (searchListener != null) {
            // Empty text clears the filter instead of filtering by an empty string.
            if (s.length() == 0) {
                searchListener.clearFilter();
            } else {
                searchListener.setFilter(s.toString());
            }
        }
    }
}
