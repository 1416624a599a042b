/*
 * When the login error dialog is cancelled, for instance by Back, this listener sends the fragment
 * back to the login form through onLoginEnded.
 */
package com.lannetia.pokerist;

import android.content.DialogInterface;

final class LoginCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        this.fragment.onLoginEnded();
    }

    private LoginFragment fragment;

    LoginCancelListener(final LoginFragment fragment) {
        this.fragment = fragment;
    }

}
