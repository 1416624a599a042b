/*
 * Connection-error dialog for the login screen. Retry resets the session, reconnects and restarts
 * the splash animation for 2500 ms, so the user sees progress again.
 */
package com.lannetia.pokerist;

import android.content.Context;

import unnamed.ConnectionErrorDialog;

final class LoginConnectingDialog extends ConnectionErrorDialog {

    @Override
    protected final void onRetry() {
        this.fragment.application.resetSession();
        this.fragment.application.connect();
        this.fragment.splashView.startAnimation(2500L);
    }

    private LoginFragment fragment;

    LoginConnectingDialog(final LoginFragment fragment, final Context context) {
        super(context);
        this.fragment = fragment;
    }

}
