/*
 * Dialog button handler that cancels the dialog it belongs to; the logo fragment uses it for its
 * Cancel button.
 */
package com.lannetia.pokerist.mainmenu;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {

    CancelDialogClickListener(PlayersOnlineLogoFragment fragment) {}

    @Override
    public final void onClick(final DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
