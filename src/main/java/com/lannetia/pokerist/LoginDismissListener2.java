package com.lannetia.pokerist;

import android.content.DialogInterface;

final class LoginDismissListener2 implements DialogInterface.OnDismissListener {

    private LoginFragment fragment;

    LoginDismissListener2(final LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        LoginFragment.clearConnectingDialog(this.fragment, null);
    }
}
