/*
 * Click handler that opens the info dialog through the dialog controller of the menu's game
 * activity.
 */
package com.lannetia.pokerist;

import android.view.View;

final class TournamentTypeMenuSecondClickListener implements View.OnClickListener {

    private TournamentTypeMenu menu;

    TournamentTypeMenuSecondClickListener(TournamentTypeMenu menu){
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        menu.getGameActivity().getDialogController().showInfoDialog();
    }
}
