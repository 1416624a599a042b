/*
 * Starts a friend removal or an add-friend request for the selected player, depending on whether
 * the friends store already holds them.
 */
package com.lannetia.pokerist.game;

import android.view.View;
import android.widget.ImageView;

import unnamed.DeskInfo;

final class FriendToggleClickListener implements View.OnClickListener {
    private PlayerInfoDialog dialog;

    FriendToggleClickListener(PlayerInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View $v) {
        if (this.dialog.application.getFriendsStore().contains(this.dialog.selectedPlayer)) {
            ImageView $btnFriend = this.dialog.viewHolder.getIcon4();
            // Disabled so repeated taps cannot start a second request; the callback re-enables it.
            $btnFriend.setEnabled(false);
            // The player is cast to DeskInfo because BuddyCallback is keyed by DeskInfo.
            new BuddyStatusListener(this.dialog, this.dialog.host.getActivity(), (DeskInfo) this.dialog.selectedPlayer, $btnFriend).show();
            return;
        }
        ImageView $btnFriend = this.dialog.viewHolder.getIcon4();
        $btnFriend.setEnabled(false);
        new FriendStatusListener(this.dialog, this.dialog.host.getGameActivity(), this.dialog.selectedPlayer.getId(), $btnFriend).show();
    }
}
