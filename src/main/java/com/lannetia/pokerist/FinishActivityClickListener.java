/*
 * Dialog button handler that dismisses the dialog first, then finishes the activity that owns the
 * GameDialogs.
 */
package com.lannetia.pokerist;

import android.content.DialogInterface;

final class FinishActivityClickListener implements DialogInterface.OnClickListener {

    private GameDialogs owner;

    FinishActivityClickListener(GameDialogs dialogs){
        this.owner = dialogs;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.finish();
    }
}
