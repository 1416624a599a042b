/*
 * Inflates the friend_search layout and splits it into a search bar, with an input field and a
 * button, and a results area handed to a FriendListHolder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lannetia.pokeristPitaya.R;

public final class FriendSearchHolder {

    private final LinearLayout root; // layout id = friend_search
    private final EditText searchInput;
    private final Button searchButton;
    private final FriendListHolder resultsHolder;

    private FriendSearchHolder(final View view) {
        final ViewGroup group = (ViewGroup) view;
        root = (LinearLayout) group;
        searchInput = (EditText) ViewTraversal.getDescendant(group, 0, 0);
        searchButton = (Button) ViewTraversal.getDescendant(group, 0, 1);
        // The root's second direct child must have the tree FriendListHolder expects, starting
        // with a ViewAnimator at its top.
        resultsHolder = new FriendListHolder(group.getChildAt(1));
    }

    public FriendSearchHolder(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToRoot) {
        // With attachToRoot false the inflated root, not parent, comes back, and the private
        // constructor casts it to LinearLayout.
        this(inflater.inflate(R.layout.friend_search, parent, false));
    }

    public final LinearLayout getRoot() {
        return this.root;
    }

    public final EditText getSearchInput() {
        return this.searchInput;
    }

    public final Button getSearchButton() {
        return this.searchButton;
    }

    public final FriendListHolder getResultsHolder() {
        return this.resultsHolder;
    }
}
