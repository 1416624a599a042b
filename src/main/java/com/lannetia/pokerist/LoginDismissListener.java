package com.lannetia.pokerist;

import android.content.DialogInterface;

final class LoginDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        if (this.fragment.d() != null) {
            this.fragment.loginEdit.setText(((RestorePasswordDialog)dialogInterface).bindCloseButton());
        }
    }

    private LoginFragment fragment;

    LoginDismissListener(final LoginFragment fragment) {
        this.fragment = fragment;
    }

}
