/*
 * Dialog button handler that cancels the dialog, so its cancel listener runs; the GameDialogs
 * argument is not kept.
 */
package com.lannetia.pokerist;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    CancelClickListener(GameDialogs dialogs){
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
