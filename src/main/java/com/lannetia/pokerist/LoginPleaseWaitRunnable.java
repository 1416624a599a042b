/*
 * Posted runnable that calls showPleaseWait, so it runs after the current UI work finishes.
 */
package com.lannetia.pokerist;

final class LoginPleaseWaitRunnable implements Runnable {

    @Override
    public final void run() {
        this.fragment.showPleaseWait();
    }

    private LoginFragment fragment;

    LoginPleaseWaitRunnable(final LoginFragment fragment) {
        this.fragment = fragment;
    }

}
