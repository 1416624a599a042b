/*
 * Keeps typed references to the parts of a dialog view: a title, a content area holding a
 * container and a scrolling body text, three action buttons and a close button. The constructor
 * resolves every reference once from child positions under the FrameLayout root, so any reordering
 * in the layout must be mirrored here.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lannetia.pokerist.widget.EmojiTextView;

public final class DialogHolder {

    private final FrameLayout root;
    private final TextView title;
    private final LinearLayout content;
    private final FrameLayout container;
    private final ScrollView scroll;
    private final EmojiTextView body;
    private final Button leftButton;
    private final Button middleButton;
    private final Button rightButton;
    private final Button closeButton;

    public DialogHolder(final View view) {
        final ViewGroup group = (ViewGroup) view;
        root = (FrameLayout) group;
        title = (TextView) ViewTraversal.getDescendant(group, 0, 0);
        content = (LinearLayout) ViewTraversal.getDescendant(group, 0, 1);
        // The container and the scroll view are siblings under content, at positions 0 and 1; the
        // body text is the scroll view's child at index 0.
        container = (FrameLayout) ViewTraversal.getDescendant(group, 0, 1, 0);
        scroll = (ScrollView) ViewTraversal.getDescendant(group, 0, 1, 1);
        body = (EmojiTextView) ViewTraversal.getDescendant(group, 0, 1, 1, 0);
        // The buttons are read from the first child's third child (index 2), left to right in
        // child order.
        leftButton = (Button) ViewTraversal.getDescendant(group, 0, 2, 0);
        middleButton = (Button) ViewTraversal.getDescendant(group, 0, 2, 1);
        rightButton = (Button) ViewTraversal.getDescendant(group, 0, 2, 2);
        // The close button is the root's second direct child, so it lies outside the first child
        // that holds title, content and action buttons.
        closeButton = (Button) group.getChildAt(1);
    }

    public final FrameLayout getRoot() {
        return this.root;
    }

    public final TextView getTitle() {
        return this.title;
    }

    public final LinearLayout getContent() {
        return this.content;
    }

    public final FrameLayout getContainer() {
        return this.container;
    }

    public final ScrollView getScroll() {
        return this.scroll;
    }

    public final EmojiTextView getBody() {
        return this.body;
    }

    public final Button getLeftButton() {
        return this.leftButton;
    }

    public final Button getMiddleButton() {
        return this.middleButton;
    }

    public final Button getRightButton() {
        return this.rightButton;
    }

    public final Button getCloseButton() {
        return this.closeButton;
    }
}
