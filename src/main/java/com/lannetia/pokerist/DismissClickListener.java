/*
 * Dialog button handler that only dismisses the dialog; unlike cancel, no cancel listener runs.
 */
package com.lannetia.pokerist;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    DismissClickListener(GameDialogs dialogs){
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
