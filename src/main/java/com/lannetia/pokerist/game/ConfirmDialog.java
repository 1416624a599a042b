/*
 * Base for yes/no dialogs that back or outside touches cannot cancel. Both buttons route to
 * onClick: the positive one dismisses the dialog and fires the subclass hook onConfirmed, and any
 * other button cancels the dialog.
 */
package com.lannetia.pokerist.game;

import android.content.Context;
import android.content.DialogInterface;

import unnamed.BaseDialog;

abstract class ConfirmDialog
    extends BaseDialog
    implements DialogInterface.OnClickListener {

    public ConfirmDialog(
        final Context context
    ) {
        super(context);
        setCancelable(false);
        setPositiveButton(android.R.string.yes, this);
        setNegativeButton(android.R.string.no, this);
    }

    protected abstract void onConfirmed();

    @Override
    public void onClick(
        final DialogInterface dialog,
        final int which
    ) {
        switch (which) {
            // -1 is DialogInterface.BUTTON_POSITIVE; the dialog is dismissed before onConfirmed
            // runs.
            case -1:
                dismiss();
                onConfirmed();
                break;
            default:
                cancel();
                break;
        }
    }
}
