/*
 * Handles the GraphUser result for a Facebook login: nothing happens once the session is stopped,
 * an error is shown when no user came back, and otherwise a new FacebookAuthProvider is filled
 * from the user and from com.facebook.av.h() and passed to onLoginSuccess.
 */
package unnamed;

import android.text.TextUtils;

import com.facebook.model.GraphUser;
import com.lannetia.pokeristPitaya.R;

final class FacebookProfileCallback implements com.facebook.aq
{
    private FacebookLoginSession loginSession;

    FacebookProfileCallback(FacebookLoginSession loginSession)
    {
        this.loginSession = loginSession;
    }

    @Override
    public final void a(GraphUser user, com.facebook.au response)
    {
        if (loginSession.cancelled)
        {
            return;
        }

        if (user == null)
        {
            // Falls back to the literal "Facebook Error" when the text from response.a().d() is
            // empty or null.
            final String text = TextUtils.isEmpty(response.a().d()) ? "Facebook Error" : response.a().d();
            loginSession.listener.showError(text);
            return;
        }

        loginSession.userName = user.getName();
        // Long.parseLong throws NumberFormatException if the id is not a decimal number.
        loginSession.userId = Long.parseLong(user.getId());

        // The status line appears only for a non-empty name; the provider is built either way,
        // with that name as its nickname.
        if (!TextUtils.isEmpty(loginSession.userName))
        {
            CharSequence spb = loginSession.activity.getResources().getText(R.string.Login_as) + " " + loginSession.userName;
            loginSession.listener.showStatusText(spb, R.drawable.facebook_icon, true);
        }

        FacebookAuthProvider facebookAuthProvider = new FacebookAuthProvider();
        facebookAuthProvider.setAccessToken(com.facebook.av.h().e());
        facebookAuthProvider.setUserId(loginSession.userId);
        facebookAuthProvider.setAccessExpires(com.facebook.av.h().f().getTime());
        facebookAuthProvider.setNickName(loginSession.userName);

        loginSession.listener.onLoginSuccess(facebookAuthProvider);
    }
}
