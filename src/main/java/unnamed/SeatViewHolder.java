/*
 * Holds the widgets of a seat view under a RelativeLayout root with at least ten direct children.
 * Fields come from the root's children at 0, 1, 8 and 9 and from two sub-groups: child 6 supplies
 * a thumbnail, name, title, subtitle and progress bar, and child 7 supplies four icons. All
 * lookups run once in the constructor, so the layout's child order is part of this class's
 * contract.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannetia.pokerist.image.TouchImageView;
import com.lannetia.pokerist.widget.EmojiTextView;

public final class SeatViewHolder {

    /**
     * Every field is final and set once in the constructor, so a holder points at the same views
     * for its whole life.
     */
    private final RelativeLayout rootLayout;
    private final TouchImageView avatarView;
    private final View divider;
    private final ImageView thumbnail;
    private final EmojiTextView nameText;
    private final TextView titleText;
    private final TextView subtitleText;
    private final ProgressBar progressBar;
    private final ImageView leftIcon;
    private final ImageView centerIcon;
    private final ImageView rightIcon;
    private final ImageView badgeIcon;
    private final FrameLayout slotFrame;
    private final FrameLayout footerFrame;

    public SeatViewHolder(final View view) {
        final ViewGroup group = (ViewGroup) view;
        rootLayout = (RelativeLayout) group;
        avatarView = (TouchImageView) group.getChildAt(0);
        // The divider is kept untyped, so any view type at index 1 is accepted.
        divider = group.getChildAt(1);
        group.getChildAt(2);
        group.getChildAt(3);
        group.getChildAt(4);
        group.getChildAt(5);
        group.getChildAt(6);
        // Within child 6 the order is thumbnail, name, title, subtitle, progress bar at positions
        // 0 through 4.
        thumbnail = (ImageView) ViewTraversal.getDescendant(group, 6, 0);
        nameText = (EmojiTextView) ViewTraversal.getDescendant(group, 6, 1);
        titleText = (TextView) ViewTraversal.getDescendant(group, 6, 2);
        subtitleText = (TextView) ViewTraversal.getDescendant(group, 6, 3);
        progressBar = (ProgressBar) ViewTraversal.getDescendant(group, 6, 4);
        ViewTraversal.getDescendant(group, 6, 5);
        group.getChildAt(7);
        // Child 7's four icons are read as left, center, right, badge at positions 0 to 3.
        leftIcon = (ImageView) ViewTraversal.getDescendant(group, 7, 0);
        centerIcon = (ImageView) ViewTraversal.getDescendant(group, 7, 1);
        rightIcon = (ImageView) ViewTraversal.getDescendant(group, 7, 2);
        badgeIcon = (ImageView) ViewTraversal.getDescendant(group, 7, 3);
        // The views at indices 8 and 9 must be FrameLayouts, otherwise construction throws
        // ClassCastException.
        slotFrame = (FrameLayout) group.getChildAt(8);
        footerFrame = (FrameLayout) group.getChildAt(9);
    }

    public final RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    public final TouchImageView getAvatarView() {
        return this.avatarView;
    }

    public final View getDivider() {
        return this.divider;
    }

    public final ImageView getThumbnail() {
        return this.thumbnail;
    }

    public final EmojiTextView getNameText() {
        return this.nameText;
    }

    public final TextView getTitleText() {
        return this.titleText;
    }

    public final TextView getSubtitleText() {
        return this.subtitleText;
    }

    public final ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public final ImageView getLeftIcon() {
        return this.leftIcon;
    }

    public final ImageView getCenterIcon() {
        return this.centerIcon;
    }

    public final ImageView getRightIcon() {
        return this.rightIcon;
    }

    public final ImageView getBadgeIcon() {
        return this.badgeIcon;
    }

    public final FrameLayout getSlotFrame() {
        return this.slotFrame;
    }

    public final FrameLayout getFooterFrame() {
        return this.footerFrame;
    }
}
