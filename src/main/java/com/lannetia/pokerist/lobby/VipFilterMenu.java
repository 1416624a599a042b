/*
 * Filter menu that, when its special option is picked, shows a new buy-VIP dialog on the lobby's
 * fragment manager under the tag BuyVIP.
 */
package com.lannetia.pokerist.lobby;

import android.view.View;

import com.lannetia.pokeristPitaya.R;

import unnamed.BuyVipDialog;

final class VipFilterMenu extends FilterMenuBase {
    private Lobby lobby;

    VipFilterMenu(Lobby lobby, View parent, int buttonId, String[] options, String caption) {
        super(parent, R.id.VIPFilter, options, caption);
        this.lobby = lobby;
    }

    protected final void onSpecialSelected() {
        new BuyVipDialog(this.lobby).showFragment(this.lobby.getFragmentManager(), "BuyVIP");
    }
}
