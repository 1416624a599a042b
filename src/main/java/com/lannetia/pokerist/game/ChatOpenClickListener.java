/*
 * Click handler for icon 5 when the dialog shows another player. It closes the dialog, then runs
 * the chips check with the selected player's id and the local player's gold.
 */
package com.lannetia.pokerist.game;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.ChipsRequirement;

final class ChatOpenClickListener implements View.OnClickListener {
    private PlayerInfoDialog dialog;

    ChatOpenClickListener(PlayerInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View $v) {
        this.dialog.dismiss();
        FragmentActivity $activity = this.dialog.host.getActivity();
        // getActivity returns null once the fragment is detached.
        if ($activity != null) {
            ChipsRequirement.checkChips((BaseGameActivity) $activity, this.dialog.selectedPlayer.getId(), this.dialog.application.getPlayer().getGoldAmount());
        }
    }
}
