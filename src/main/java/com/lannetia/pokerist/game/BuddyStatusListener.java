/*
 * Callback for the friend-removal request that FriendToggleClickListener starts. It changes the
 * dialog's friend icon only when the reported player is still the one the dialog shows.
 */
package com.lannetia.pokerist.game;

import android.content.Context;
import android.widget.ImageView;

import unnamed.BuddyCallback;
import unnamed.DeskInfo;

final class BuddyStatusListener extends BuddyCallback {
    private PlayerInfoDialog dialog;
    private ImageView button;

    BuddyStatusListener(PlayerInfoDialog dialog, Context $context, DeskInfo $playerId, ImageView button) {
        super($context, $playerId);
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public final void onRemoved(DeskInfo $playerId) {
        // The dialog may have been bound to another player before this arrives, so results for
        // other players are ignored.
        if ($playerId.equals(this.dialog.selectedPlayer)) {
            this.dialog.setSecondButtonImage(this.dialog.actionButtons.getAddFriendIcon(), true, true);
        }
    }

    @Override
    public final void onFailed(DeskInfo $playerId) {
        if ($playerId.equals(this.dialog.selectedPlayer)) {
            // Re-enables the button that the click handler disabled.
            this.button.setEnabled(true);
        }
    }

    @Override
    public final void onDone(DeskInfo $playerId) {
        if ($playerId.equals(this.dialog.selectedPlayer)) {
            this.button.setEnabled(true);
        }
    }
}
