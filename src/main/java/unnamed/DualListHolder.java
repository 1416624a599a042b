/*
 * Holds the views of a screen whose RelativeLayout root carries a ViewAnimator with two list views
 * and an empty-state label, each resolved once by child position in the constructor.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

public final class DualListHolder {

    private final RelativeLayout root;
    private final ViewAnimator flipper;
    private final ListView listOne;
    private final ListView listTwo;
    private final TextView emptyText;

    public DualListHolder(final View view) {
        final ViewGroup group = (ViewGroup) view;
        root = (RelativeLayout) group;
        group.getChildAt(0);
        flipper = (ViewAnimator) group.getChildAt(1);
        ViewTraversal.getDescendant(group, 1, 0, 0);
        // Both lists share one parent, at positions 0 and 2 of the flipper's first child's second
        // child.
        listOne = (ListView) ViewTraversal.getDescendant(group, 1, 0, 1, 0);
        listTwo = (ListView) ViewTraversal.getDescendant(group, 1, 0, 1, 2);
        // The empty label is the flipper's second child, so displaying it through the flipper
        // replaces the page that holds both lists.
        emptyText = (TextView) ViewTraversal.getDescendant(group, 1, 1);
        group.getChildAt(2);
    }

    public final RelativeLayout getRoot() {
        return this.root;
    }

    public final ViewAnimator getFlipper() {
        return this.flipper;
    }

    public final ListView getListOne() {
        return this.listOne;
    }

    public final ListView getListTwo() {
        return this.listTwo;
    }

    public final TextView getEmptyText() {
        return this.emptyText;
    }
}
