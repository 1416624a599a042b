/*
 * Click handler that closes the player dialog and passes its currently selected player to the
 * hosting fragment's sendProperty.
 */
package com.lannetia.pokerist.game;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    private PlayerInfoDialog dialog;

    ActionClickListener(PlayerInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View $v) {
        this.dialog.dismiss();
        this.dialog.host.sendProperty(this.dialog.selectedPlayer);
    }
}
