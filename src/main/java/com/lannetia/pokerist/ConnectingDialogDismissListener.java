/*
 * Clears the login fragment's stored connecting dialog when that dialog is dismissed, whatever
 * dismissed it, by passing null to LoginFragment.clearConnectingDialog.
 */
package com.lannetia.pokerist;

import android.content.DialogInterface;

final class ConnectingDialogDismissListener implements DialogInterface.OnDismissListener {

    private LoginFragment fragment;

    ConnectingDialogDismissListener(final LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        LoginFragment.clearConnectingDialog(this.fragment, null);
    }
}
