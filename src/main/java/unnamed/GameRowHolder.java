/*
 * Holds the widgets of one game row: nine direct children of the root in a fixed order from title
 * text to extra text, followed by a tenth child that groups three buttons. Every reference is read
 * once in the constructor, so code binding data to a row reads the cached fields instead of
 * searching the tree each time.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannetia.pokerist.widget.AutoResizeTextView;
import com.lannetia.pokerist.widget.EmojiTextView;
import com.lannetia.pokerist.widget.images.AvatarLoaderView;

public final class GameRowHolder {

    private final EmojiTextView titleText;
    private final AvatarLoaderView avatar;
    private final ImageView icon;
    private final TextView statusText;
    private final ProgressBar progressBar;
    private final AutoResizeTextView detailText;
    private final EmojiTextView bodyText;
    private final TextView timeText;
    private final AutoResizeTextView extraText;
    private final Button primaryButton;
    private final Button secondaryButton;
    private final Button tertiaryButton;

    /**
     * The root needs at least ten children, since index 9 holds the button group; an index past
     * the end makes getChildAt return null.
     */
    public GameRowHolder(final View view) {
        final ViewGroup group = (ViewGroup) view;
        // Casts run top to bottom, so the first mismatched widget type stops construction with
        // ClassCastException and no holder is returned.
        titleText = (EmojiTextView) group.getChildAt(0);
        avatar = (AvatarLoaderView) group.getChildAt(1);
        icon = (ImageView) group.getChildAt(2);
        statusText = (TextView) group.getChildAt(3);
        progressBar = (ProgressBar) group.getChildAt(4);
        detailText = (AutoResizeTextView) group.getChildAt(5);
        bodyText = (EmojiTextView) group.getChildAt(6);
        timeText = (TextView) group.getChildAt(7);
        extraText = (AutoResizeTextView) group.getChildAt(8);
        // Button order in the group is primary, secondary, tertiary, matching positions 0, 1 and
        // 2.
        primaryButton = (Button) ViewTraversal.getDescendant(group, 9, 0);
        secondaryButton = (Button) ViewTraversal.getDescendant(group, 9, 1);
        tertiaryButton = (Button) ViewTraversal.getDescendant(group, 9, 2);
    }

    public final EmojiTextView getTitleText() {
        return this.titleText;
    }

    public final AvatarLoaderView getAvatar() {
        return this.avatar;
    }

    public final ImageView getIcon() {
        return this.icon;
    }

    public final TextView getStatusText() {
        return this.statusText;
    }

    public final ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public final AutoResizeTextView getDetailText() {
        return this.detailText;
    }

    public final EmojiTextView getBodyText() {
        return this.bodyText;
    }

    public final TextView getTimeText() {
        return this.timeText;
    }

    public final AutoResizeTextView getExtraText() {
        return this.extraText;
    }

    public final Button getPrimaryButton() {
        return this.primaryButton;
    }

    public final Button getSecondaryButton() {
        return this.secondaryButton;
    }

    public final Button getTertiaryButton() {
        return this.tertiaryButton;
    }
}
