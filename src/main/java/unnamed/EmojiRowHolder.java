/*
 * Keeps a FrameLayout row and its first child, an emoji-capable label, so callers set its text
 * without searching the tree.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lannetia.pokerist.widget.EmojiTextView;

public final class EmojiRowHolder {

    private final FrameLayout root;
    private final EmojiTextView label;

    /**
     * The passed view doubles as the root field, and only its child at index 0 is read.
     */
    public EmojiRowHolder(final View view) {
        final ViewGroup group = (ViewGroup) view;
        root = (FrameLayout) group;
        label = (EmojiTextView) group.getChildAt(0);
    }

    public final FrameLayout getRoot() {
        return this.root;
    }

    public final EmojiTextView getLabel() {
        return this.label;
    }
}
