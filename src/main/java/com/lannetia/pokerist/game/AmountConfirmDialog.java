package com.lannetia.pokerist.game;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog base class for dialogs with a confirming positive button.
 */
abstract class AmountConfirmDialog extends AmountSelectorDialog
    implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {

    /**
     * Initializes the dialog with the given positive button text.
     * @param context Context to show the dialog in.
     */
    public AmountConfirmDialog(Context context, int positiveText) {
        super(context);

        setPositiveButton(positiveText, this);
        setOnCancelListener(this);
    }

    /**
     * Notifies the subclass that the dialog was cancelled.
     * @param dialog This.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        getProgress();
    }

    /**
     * Dismisses and confirms on the positive button, cancels otherwise.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Dismiss rather than cancel, so a confirm never reaches onCancel or getProgress.
            dismiss();
            onConfirmed(this);
        } else {
            // Any other button goes through cancel, which also calls onCancel and so getProgress.
            cancel();
        }
    }

    /**
     * Called when the OK button is pressed.
     * @param dialog This.
     */
    protected abstract void onConfirmed(AmountSelectorDialog dialog);

    /**
     * Called when the dialog is cancelled.
     */
    protected abstract void getProgress();
}
