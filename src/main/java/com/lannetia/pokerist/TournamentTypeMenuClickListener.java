/*
 * Click handler that opens the play-now dialog through the dialog controller of the menu's game
 * activity.
 */
package com.lannetia.pokerist;

import android.view.View;

final class TournamentTypeMenuClickListener implements View.OnClickListener {

    private TournamentTypeMenu menu;

    TournamentTypeMenuClickListener(TournamentTypeMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        menu.getGameActivity().getDialogController().showPlayNowDialog();
    }
}
