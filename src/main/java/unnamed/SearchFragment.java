/*
 * Player-search tab built on BaseFriendsFragment. Its layout adds a search field and a button
 * above a results list. The two search listeners start requests, and SearchResponseHandler passes
 * the players it finds to setItems. searching and views2 are package-private so these helpers can
 * read and set them, and views2 is null once the view is gone.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lannetia.pokeristPitaya.R;

import java.util.Collection;

public final class SearchFragment extends BaseFriendsFragment {
    boolean searching;
    FriendSearchHolder views2;

    @Override
    final public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views2 = new FriendSearchHolder(inflater, container, false);
        // views points at the results part, so the base class's list, flipper and profile-card
        // code works unchanged.
        views = views2.getResultsHolder();
        return views2.getRoot();
    }

    @Override
    final public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EditText searchInput = views2.getSearchInput();
        views2.getSearchButton().setOnClickListener(new SearchClickListener(this, searchInput));
        searchInput.setOnEditorActionListener(new SearchEditorListener(this));
        // Starts on outer flipper child 2 until the first search.
        this.showChild(2);
    }

    @Override
    final public void onDestroyView() {
        super.onDestroyView();
        // Runs before views2 is cleared, because hiding the keyboard needs the input's window
        // token.
        this.hideKeyboard(views2.getSearchInput());
        views2 = null;
    }

    void hideKeyboard(TextView textView) {
        InputMethodManager imm = (InputMethodManager)app.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textView.getWindowToken(), 2);
    }

    @Override
    final protected void setItems(Collection collection) {
        // Unlike the base, every non-empty result opens its first row, not just the first load.
        ensureAdapter().setItems(collection);

        if (collection.isEmpty()) {
            showMessageRes(R.string.Not_found);
        } else {
            showChild(3);
            scrollToFirstItem();
        }
    }

    @Override
    final protected int emptyMessageId() {
        return R.string.Not_found;
    }
}
