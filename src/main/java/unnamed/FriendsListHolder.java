/*
 * Inflates the friends_list layout, whose FrameLayout root has a list page at index 0, and hands
 * that page to a FriendListHolder for its own lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lannetia.pokeristPitaya.R;

public final class FriendsListHolder {

    private final FrameLayout root; // layout id = friends_list
    private final FriendListHolder listHolder;

    private FriendsListHolder(final View view) {
        final ViewGroup group = (ViewGroup) view;
        root = (FrameLayout) group;
        // Only child 0 is read, so any other children of the root are not held here.
        listHolder = new FriendListHolder(group.getChildAt(0));
    }

    public FriendsListHolder(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToRoot) {
        this(inflater.inflate(R.layout.friends_list, parent, false));
    }

    public final FrameLayout getRoot() {
        return this.root;
    }

    public final FriendListHolder getListHolder() {
        return this.listHolder;
    }
}
