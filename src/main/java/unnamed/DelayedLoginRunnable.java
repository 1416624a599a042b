/*
 * Runs a posted Facebook login on the provider's handler: it clears the provider's
 * pendingRunnable, then creates and starts a FacebookLoginSession stored on the provider, so
 * cancelPending can stop it later.
 */
package unnamed;

import android.app.Activity;

final class DelayedLoginRunnable implements Runnable
{

    private FacebookAuthProvider provider;
    private Activity activity;
    private LoginListener loginListener;

    DelayedLoginRunnable(FacebookAuthProvider facebookAuthProvider, Activity activity, LoginListener loginListener)
    {
        provider = facebookAuthProvider;
        this.activity = activity;
        this.loginListener = loginListener;
    }

    @Override
    public final void run()
    {
        provider.pendingRunnable = null;
        provider.loginSession = new FacebookLoginSession(activity, loginListener);
        provider.loginSession.startLogin();
    }
}
