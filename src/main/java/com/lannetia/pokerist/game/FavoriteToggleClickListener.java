/*
 * Toggles whether chat from the selected player is blocked through the dialog's BlockChatDialog,
 * and updates the third icon to show the new state.
 */
package com.lannetia.pokerist.game;

import android.view.View;
import android.widget.ImageView;

import unnamed.PlayerProperties;

final class FavoriteToggleClickListener implements View.OnClickListener {
    private PlayerInfoDialog dialog;

    FavoriteToggleClickListener(PlayerInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View $v) {
        ImageView $icon = this.dialog.viewHolder.getIcon3();
        BlockChatDialog $blocker = this.dialog.listener;
        PlayerProperties $selectedPlayer = this.dialog.selectedPlayer;
        PlayerInfoIcons $actionButtons = this.dialog.actionButtons;
        // The current state picks the direction: a blocked player is unblocked, any other is
        // blocked, and the icon shows the result.
        if ($blocker.isPlayerBlocked($selectedPlayer.getId())) {
            $blocker.unblockPlayer($selectedPlayer);
            $icon.setImageDrawable($actionButtons.getChatUnblockedIcon());
            return;
        }
        $blocker.blockPlayer($selectedPlayer);
        $icon.setImageDrawable($actionButtons.getChatBlockedIcon());
    }
}
