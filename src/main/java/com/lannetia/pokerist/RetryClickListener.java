/*
 * Dialog button handler that dismisses the dialog and then asks the application to connect again.
 */
package com.lannetia.pokerist;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {

    private GameDialogs owner;

    RetryClickListener(GameDialogs dialogs){
        this.owner = dialogs;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.application.connect();
    }
}
