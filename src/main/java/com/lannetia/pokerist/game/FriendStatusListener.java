package com.lannetia.pokerist.game;

import android.content.Context;
import android.widget.ImageView;

import unnamed.FriendRequestCallback;

final class FriendStatusListener extends FriendRequestCallback {
    private PlayerInfoDialog dialog;
    private ImageView button;

    FriendStatusListener(PlayerInfoDialog dialog, Context $context, int $userId, ImageView button) {
        super($context, $userId);
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public final void onSent(int $userId) {
    }

    @Override
    public final void onFailed(int $userId) {
        if ($userId == this.dialog.selectedPlayer.getShootoutLevel()) {
            this.button.setEnabled(true);
        }
    }

    @Override
    public final void onDone(int $userId) {
        if ($userId == this.dialog.selectedPlayer.getShootoutLevel()) {
            this.button.setEnabled(true);
        }
    }
}
