/*
 * Holds a player panel whose root ViewAnimator's first child carries six widgets: an avatar, name
 * and balance labels, two plain dividers and a turn progress bar. The constructor reads them once
 * by position, so swapping any two in the layout either breaks a cast or binds the wrong view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import com.lannetia.pokerist.game.TurnProgressBar;
import com.lannetia.pokerist.widget.DyTextView;
import com.lannetia.pokerist.widget.images.AvatarLoaderView;

public final class PlayerInfoHolder {

    private final ViewAnimator flipper;
    private final AvatarLoaderView avatar;
    private final DyTextView nameText;
    private final DyTextView balanceText;
    private final View topDivider;
    private final View bottomDivider;
    private final TurnProgressBar turnBar;

    public PlayerInfoHolder(final View view) {
        final ViewGroup group = (ViewGroup) view;
        flipper = (ViewAnimator) group;
        avatar = (AvatarLoaderView) ViewTraversal.getDescendant(group, 0, 0);
        nameText = (DyTextView) ViewTraversal.getDescendant(group, 0, 1);
        balanceText = (DyTextView) ViewTraversal.getDescendant(group, 0, 2);
        // The dividers are kept as plain Views, so no cast applies and any widget type at
        // positions 3 and 4 is accepted.
        topDivider = ViewTraversal.getDescendant(group, 0, 3);
        bottomDivider = ViewTraversal.getDescendant(group, 0, 4);
        turnBar = (TurnProgressBar) ViewTraversal.getDescendant(group, 0, 5);
    }

    public final ViewAnimator getFlipper() {
        return this.flipper;
    }

    public final AvatarLoaderView getAvatar() {
        return this.avatar;
    }

    public final DyTextView getNameText() {
        return this.nameText;
    }

    public final DyTextView getBalanceText() {
        return this.balanceText;
    }

    public final View getTopDivider() {
        return this.topDivider;
    }

    public final View getBottomDivider() {
        return this.bottomDivider;
    }

    public final TurnProgressBar getTurnBar() {
        return this.turnBar;
    }
}
