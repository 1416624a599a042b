/*
 * At the end of a splash cycle it stops the logo stroke and posts LoginAfterDelayRunnable with
 * zero delay, so the game launch runs after this callback returns.
 */
package com.lannetia.pokerist;

import com.lannetia.pokerist.splash.CycleListener;
import com.lannetia.pokerist.splash.LogoStrokeView;

final class LoginSplashDelayCallback implements CycleListener {

    @Override
    public final void onCycle(final LogoStrokeView logoStrokeView) {
        logoStrokeView.stop();
        this.fragment.splashView.postDelayed(new LoginAfterDelayRunnable(this), 0L);
    }

    final LoginFragment fragment;

    LoginSplashDelayCallback(final LoginFragment fragment) {
        this.fragment = fragment;
    }

}
