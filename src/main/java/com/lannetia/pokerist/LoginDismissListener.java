/*
 * When the restore-password dialog closes, copies its email into the login field, unless the
 * fragment is detached. The cast assumes the listener is attached to a RestorePasswordDialog.
 */
package com.lannetia.pokerist;

import android.content.DialogInterface;

final class LoginDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        if (this.fragment.getActivity() != null) {
            this.fragment.loginEdit.setText(((RestorePasswordDialog)dialogInterface).getEmail());
        }
    }

    private LoginFragment fragment;

    LoginDismissListener(final LoginFragment fragment) {
        this.fragment = fragment;
    }

}
