/*
 * Cancelling the connection-error dialog finishes the login activity through
 * LoginFragment.finishActivity, which does nothing for a detached fragment.
 */
package com.lannetia.pokerist;

import android.content.DialogInterface;

final class LoginDismissFinishListener implements DialogInterface.OnCancelListener {

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        LoginFragment.finishActivity(this.fragment);
    }

    private LoginFragment fragment;

    LoginDismissFinishListener(final LoginFragment fragment) {
        this.fragment = fragment;
    }

}
