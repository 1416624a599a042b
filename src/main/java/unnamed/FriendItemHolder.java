/*
 * Holds one friend row: a checkable root, an avatar view, and a name, status and detail label
 * stacked in a sub-group, all found once by child position in the constructor.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannetia.pokerist.widget.AutoResizeTextView;
import com.lannetia.pokerist.widget.CheckableLinearLayout;
import com.lannetia.pokerist.widget.EmojiTextView;
import com.lannetia.pokerist.widget.images.AvatarLoaderView;

public final class FriendItemHolder {

    private final CheckableLinearLayout root;
    private final AvatarLoaderView avatar;
    private final EmojiTextView nameText;
    private final TextView statusText;
    private final AutoResizeTextView detailText;

    public FriendItemHolder(final View view) {
        final ViewGroup group = (ViewGroup) view;
        root = (CheckableLinearLayout) group;
        // The avatar is a direct child at index 0, while the three labels come from the child at
        // index 1, in the order name, status, detail.
        avatar = (AvatarLoaderView) group.getChildAt(0);
        nameText = (EmojiTextView) ViewTraversal.getDescendant(group, 1, 0);
        statusText = (TextView) ViewTraversal.getDescendant(group, 1, 1);
        detailText = (AutoResizeTextView) ViewTraversal.getDescendant(group, 1, 2);
    }

    public final CheckableLinearLayout getRoot() {
        return this.root;
    }

    public final AvatarLoaderView getAvatar() {
        return this.avatar;
    }

    public final EmojiTextView getNameText() {
        return this.nameText;
    }

    public final TextView getStatusText() {
        return this.statusText;
    }

    public final AutoResizeTextView getDetailText() {
        return this.detailText;
    }
}
