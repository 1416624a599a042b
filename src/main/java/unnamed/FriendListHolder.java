/*
 * Wraps a list page whose root ViewAnimator holds a title, an empty-state label, a pull-to-search
 * list and an inner flipper whose first child is handed to an ExpandableDetailsHolder.
 * FriendSearchHolder and FriendsListHolder each build one from a sub-view of their own layouts.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.lannetia.pokerist.widget.PullToSearchListView;

public final class FriendListHolder {

    private final ViewAnimator flipper;
    private final TextView titleText;
    private final TextView emptyText;
    private final PullToSearchListView listView;
    private final ViewAnimator listFlipper;
    private final ExpandableDetailsHolder itemHolder;

    public FriendListHolder(final View view) {
        final ViewGroup group = (ViewGroup) view;
        flipper = (ViewAnimator) group;
        titleText = (TextView) group.getChildAt(0);
        group.getChildAt(1);
        ViewTraversal.getDescendant(group, 1, 0);
        // The empty label, the list and the inner flipper sit in the root's third and fourth
        // children (indices 2 and 3), so they belong to different pages of the outer flipper.
        emptyText = (TextView) ViewTraversal.getDescendant(group, 2, 1);
        listView = (PullToSearchListView) ViewTraversal.getDescendant(group, 3, 0);
        listFlipper = (ViewAnimator) ViewTraversal.getDescendant(group, 3, 1);
        // The nested holder takes the inner flipper's first child, so its own lookups start from
        // that view.
        itemHolder = new ExpandableDetailsHolder(ViewTraversal.getDescendant(group, 3, 1, 0));
    }

    public final ViewAnimator getFlipper() {
        return this.flipper;
    }

    public final TextView getTitleText() {
        return this.titleText;
    }

    public final TextView getEmptyText() {
        return this.emptyText;
    }

    public final PullToSearchListView getListView() {
        return this.listView;
    }

    public final ViewAnimator getListFlipper() {
        return this.listFlipper;
    }

    public final ExpandableDetailsHolder getItemHolder() {
        return this.itemHolder;
    }
}
