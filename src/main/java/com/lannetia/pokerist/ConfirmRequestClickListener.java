/*
 * Dialog button handler for an Invitation: it dismisses the dialog, then either reports that other
 * windows must be closed first or asks the screen to show the invitation's amount.
 */
package com.lannetia.pokerist;

import android.content.DialogInterface;

import unnamed.Invitation;

final class ConfirmRequestClickListener implements DialogInterface.OnClickListener {

    private GameDialogs owner;
    private Invitation request;

    ConfirmRequestClickListener(GameDialogs dialogs,Invitation invitation){
        this.owner = dialogs;
        this.request = invitation;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BaseGameActivity current = owner.activity;
        // The screen's canOpenGame decides the branch; the amount is passed on only when it
        // returns true.
        if (!current.getScreen().canOpenGame()) {
            current.getDialogController().showCloseWindowsError();
        }
        else {
            current.getScreen().showAmount(request.getAmount());
        }
    }
}
