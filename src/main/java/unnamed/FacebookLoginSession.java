/*
 * Drives one interactive Facebook login for a LoginListener. startLogin registers on the default
 * EventBus so onEvent can pass ActivityResult events on to com.facebook.av, then calls
 * com.facebook.av.a with a FacebookSessionCallback. stop unregisters and sets cancelled, which
 * both callbacks check before acting.
 */
package unnamed;

import android.app.Activity;

import com.lannetia.pokeristPitaya.R;
import de.greenrobot.event.EventBus;

public final class FacebookLoginSession
{
    final Activity activity;
    final LoginListener listener;
    long userId;
    String userName;
    boolean cancelled;

    public FacebookLoginSession(Activity activity, LoginListener listener)
    {
        this.activity = activity;
        this.listener = listener;
    }

    public final void startLogin()
    {
        EventBus.getDefault().register(this);
        com.facebook.av.a(activity, true, new FacebookSessionCallback(this));
    }

    /**
     * Called by EventBus for each posted ActivityResult while registered; request code, result
     * code and data are passed through unchanged.
     */
    public final void onEvent(ActivityResult activityResult)
    {
        com.facebook.av.h().a(activity, activityResult.getRequestCode(), activityResult.getResultCode(), activityResult.getData());
    }

    /**
     * Used by tryAutoLogin; it always finishes with onLoginEnded and never calls onLoginSuccess.
     */
    public final void login(LoginMethod method)
    {
        listener.showStatus(R.string.Please_wait, method.getIconRes(), true);
        com.facebook.av session = com.facebook.av.h();
        if (session == null)
        {
            session = com.facebook.av.a(activity);
        }

        if (session != null)
        {
            session.g();
        }

        listener.onLoginEnded();
    }

    public final void stop()
    {
        EventBus.getDefault().unregister(this);
        cancelled = true;
    }
}
