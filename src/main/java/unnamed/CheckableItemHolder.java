/*
 * Wraps one checkable list row whose root is a CheckableLinearLayout with an image, a name label
 * and an auto-resizing detail label as its first three direct children.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannetia.pokerist.widget.AutoResizeTextView;
import com.lannetia.pokerist.widget.CheckableLinearLayout;
import com.lannetia.pokerist.widget.HTTPImageView;

public final class CheckableItemHolder {

    private final CheckableLinearLayout root;
    private final HTTPImageView avatar;
    private final TextView nameText;
    private final AutoResizeTextView detailText;

    /**
     * A view with fewer than three children leaves the later fields null, since getChildAt returns
     * null for an index out of range and casting null succeeds.
     */
    public CheckableItemHolder(final View view) {
        final ViewGroup group = (ViewGroup) view;
        root = (CheckableLinearLayout) group;
        avatar = (HTTPImageView) group.getChildAt(0);
        nameText = (TextView) group.getChildAt(1);
        detailText = (AutoResizeTextView) group.getChildAt(2);
    }

    public final CheckableLinearLayout getRoot() {
        return this.root;
    }

    public final HTTPImageView getAvatar() {
        return this.avatar;
    }

    public final TextView getNameText() {
        return this.nameText;
    }

    public final AutoResizeTextView getDetailText() {
        return this.detailText;
    }
}
