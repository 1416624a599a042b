/*
 * At the end of a splash cycle it removes itself as listener, so it fires only once, then switches
 * the fragment to the login form.
 */
package com.lannetia.pokerist;

import com.lannetia.pokerist.splash.CycleListener;
import com.lannetia.pokerist.splash.LogoStrokeView;

final class LoginSplashCallback implements CycleListener {

    @Override
    public final void onCycle(final LogoStrokeView logoStrokeView) {
        this.fragment.splashView.setAnimationListener(null);
        LoginFragment.showLoginForm(this.fragment);
    }

    private LoginFragment fragment;

    LoginSplashCallback(final LoginFragment fragment) {
        this.fragment = fragment;
    }

}
