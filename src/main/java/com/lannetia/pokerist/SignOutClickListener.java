/*
 * Dialog button handler that dismisses the dialog and posts NullCallback, which BaseGameActivity
 * handles by quitting the session and opening Login.
 */
package com.lannetia.pokerist;

import android.content.DialogInterface;

import de.greenrobot.event.EventBus;
import unnamed.NullCallback;

final class SignOutClickListener implements DialogInterface.OnClickListener {

    SignOutClickListener(GameDialogs dialogs) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        EventBus.getDefault().post(new NullCallback());
    }
}
