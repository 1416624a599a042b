/*
 * Posted once a splash cycle ends. If the login activity still exists and is not finishing, it
 * starts the game intent built from the fragment's afterLogin action and then finishes the login
 * activity.
 */
package com.lannetia.pokerist;

final class LoginAfterDelayRunnable implements Runnable {

    @Override
    public final void run() {
        final android.support.v4.app.FragmentActivity activity = this.callback.fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            this.callback.fragment.startActivity(this.callback.fragment.application.createGameIntent(this.callback.fragment.afterLogin));
            LoginFragment.finishActivity(this.callback.fragment);
        }
    }

    private LoginSplashDelayCallback callback;

    LoginAfterDelayRunnable(final LoginSplashDelayCallback callback) {
        this.callback = callback;
    }

}
