/*
 * Reacts to state changes of the session started by FacebookLoginSession.startLogin. On OPENED it
 * stops listening for activity results, shows a waiting status, and calls com.facebook.am.b with
 * the current session and a FacebookProfileCallback. On CLOSED_LOGIN_FAILED it also unregisters
 * and then either ends the login quietly or shows an error. Other states are ignored, as is every
 * call once the session is cancelled.
 */
package unnamed;

import android.text.TextUtils;

import com.lannetia.pokeristPitaya.R;
import de.greenrobot.event.EventBus;

final class FacebookSessionCallback implements com.facebook.bg
{
    private FacebookLoginSession loginSession;

    FacebookSessionCallback(FacebookLoginSession loginSession)
    {
        this.loginSession = loginSession;
    }

    @Override
    public final void a(com.facebook.av session, com.facebook.bl state, Exception exception)
    {
        if (loginSession.cancelled)
        {
            return;
        }

        switch (state)
        {
            case OPENED:
                EventBus.getDefault().unregister(loginSession);
                loginSession.listener.showStatus(R.string.Login_to_Facebook, R.drawable.facebook_icon, true);

                com.facebook.av activeSession = com.facebook.av.h();
                com.facebook.am.b(activeSession, new FacebookProfileCallback(loginSession));
                break;
            case CLOSED_LOGIN_FAILED:
                EventBus.getDefault().unregister(loginSession);
                // A com.facebook.y exception ends the flow without a message; any other shows its
                // message, or "Facebook Error" when that is empty.
                if (exception instanceof com.facebook.y)
                {
                    loginSession.listener.onLoginEnded();
                }
                else
                {
                    final String text = TextUtils.isEmpty(exception.getMessage()) ? "Facebook Error" : exception.getMessage();
                    loginSession.listener.showError(text);
                }
                break;
            default:
                break;
        }
    }
}
