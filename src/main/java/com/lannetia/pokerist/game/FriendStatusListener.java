/*
 * Callback for the add-friend request that FriendToggleClickListener starts. On failure or
 * cancellation it re-enables the friend button, but only if the dialog still shows that user.
 */
package com.lannetia.pokerist.game;

import android.content.Context;
import android.widget.ImageView;

import unnamed.UserImageLoadCallback;

final class FriendStatusListener extends UserImageLoadCallback {
    private PlayerInfoDialog dialog;
    private ImageView button;

    FriendStatusListener(PlayerInfoDialog dialog, Context $context, int $userId, ImageView button) {
        super($context, $userId);
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public final void onStarted(int $userId) {
    }

    @Override
    public final void onFailed(int $userId) {
        if ($userId == this.dialog.selectedPlayer.getId()) {
            this.button.setEnabled(true);
        }
    }

    @Override
    public final void onCancelled(int $userId) {
        if ($userId == this.dialog.selectedPlayer.getId()) {
            this.button.setEnabled(true);
        }
    }
}
