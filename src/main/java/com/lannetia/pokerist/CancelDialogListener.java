/*
 * On dialog cancel, posts a NullLogger event on the default EventBus; BaseGameActivity handles
 * that event by finishing itself.
 */
package com.lannetia.pokerist;

import android.content.DialogInterface;

import de.greenrobot.event.EventBus;
import unnamed.NullLogger;

final class CancelDialogListener implements DialogInterface.OnCancelListener {

    CancelDialogListener(GameDialogs dialogs) {
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        EventBus.getDefault().post(new NullLogger());
    }
}
