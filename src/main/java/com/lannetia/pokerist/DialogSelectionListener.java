/*
 * Button handler for a TournamentEnterDialog: it reads the chosen TournamentSummary through
 * bindCloseButton and, only when one comes back, dismisses the dialog and starts play-now with
 * that stake.
 */
package com.lannetia.pokerist;

import android.content.DialogInterface;

import unnamed.TournamentEnterDialog;
import unnamed.TournamentSummary;

final class DialogSelectionListener implements DialogInterface.OnClickListener {

    private GameDialogs owner;

    DialogSelectionListener(GameDialogs dialogs) {
        this.owner = dialogs;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TournamentEnterDialog dlg = (TournamentEnterDialog)dialog;
        TournamentSummary summary = dlg.bindCloseButton();

        // With a null summary the dialog stays open and nothing starts.
        if (summary != null) {
            dialog.dismiss();
            GameDialogs.playNowWithStake(owner, summary);
        }
    }
}
