/*
 * Facebook login provider holding an access token, its expiry time, a numeric user id and a
 * nickname, all stored under "Facebook." preference keys. login succeeds at once when a token and
 * a nonzero user id are already present; otherwise it posts a DelayedLoginRunnable half a second
 * later, which starts an interactive FacebookLoginSession. pendingRunnable and loginSession are
 * package-visible so that runnable can fill them, and cancelPending clears both.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.lannetia.pokeristPitaya.R;

public class FacebookAuthProvider extends AbstractAuthProvider
{

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the provider, so
     * it must be created on a thread that has one, and the delayed login runs there.
     */
    private final Handler handler = new Handler();
    private String accessToken;
    private long accessExpires;
    private long userId;
    private String nickName;
    Runnable pendingRunnable;
    FacebookLoginSession loginSession;

    @Override
    protected final LoginRequest buildRequest()
    {
        // Used by createRequest only when no server auth token is set; the request carries the
        // Facebook token and user id.
        FacebookLoginRequest loginFacebook = new FacebookLoginRequest();
        loginFacebook.setToken(accessToken);
        loginFacebook.setUserId(userId);
        return loginFacebook;
    }

    @Override
    public final String getProviderName()
    {
        return "Facebook";
    }

    public final String getAccessToken()
    {
        return accessToken;
    }

    final void setAccessToken(String s)
    {
        accessToken = s;
    }

    public final long getUserId()
    {
        return userId;
    }

    final void setUserId(long l)
    {
        userId = l;
    }

    final void setAccessExpires(long l)
    {
        accessExpires = l;
    }

    final void setNickName(String s)
    {
        nickName = s;
    }

    @Override
    public final String getNickName()
    {
        return nickName;
    }

    @Override
    public final String getProviderId()
    {
        return "1";
    }

    @Override
    public final String getAccountId()
    {
        // A user id of zero, the default when nothing is loaded, gives "0".
        return Long.toString(userId);
    }

    @Override
    public final String getSecret()
    {
        return accessToken;
    }

    @Override
    public final int getIconRes()
    {
        return R.drawable.facebook_icon;
    }

    @Override
    public final void login(Activity activity, LoginListener loginListener)
    {
        // Stored credentials skip the interactive flow: the listener gets success with this
        // provider itself.
        if (hasCredentials())
        {
            loginListener.showStatus(R.string.Login_to_Facebook, R.drawable.facebook_icon, true);

            loginListener.onLoginSuccess(this);
        }
        else
        {
            loginListener.showStatus(R.string.Login_to_Facebook, R.drawable.facebook_icon, false);

            // Kept in a field so cancelPending can remove it before the 500 ms delay runs out.
            pendingRunnable = new DelayedLoginRunnable(this, activity, loginListener);

            handler.postDelayed(pendingRunnable, 500L);
        }
    }

    @Override
    public final void tryAutoLogin(Activity activity, LoginListener loginListener)
    {
        // With stored credentials, FacebookLoginSession.login runs and itself ends with
        // onLoginEnded; without them the listener is told at once.
        if (hasCredentials())
        {
            final FacebookLoginSession loginSession = new FacebookLoginSession(activity, loginListener);
            loginSession.login(this);
        }
        else
        {
            loginListener.onLoginEnded();
        }
    }

    @Override
    public final void cancelPending(Activity activity)
    {
        // The two steps are independent: a login still waiting is removed from the handler, and a
        // started session is stopped so its callbacks ignore later results.
        if (pendingRunnable != null)
        {
            handler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }

        if (loginSession != null)
        {
            loginSession.stop();
            loginSession = null;
        }
    }

    private boolean hasCredentials()
    {
        // Both a non-empty access token and a nonzero user id are needed.
        return !TextUtils.isEmpty(accessToken) && userId != 0;
    }

    @Override
    public final void save(android.content.SharedPreferences.Editor editor)
    {
        super.save(editor);
        editor.putString("Facebook.AccessToken", accessToken);
        editor.putLong("Facebook.AccessExpires", accessExpires);
        editor.putLong("Facebook.UserId", userId);
        editor.putString("Facebook.NickName", nickName);
    }

    @Override
    public final void load(SharedPreferences sharedPreferences)
    {
        super.load(sharedPreferences);
        accessToken = sharedPreferences.getString("Facebook.AccessToken", null);
        accessExpires = sharedPreferences.getLong("Facebook.AccessExpires", 0);
        userId = sharedPreferences.getLong("Facebook.UserId", 0);
        // Defaults are a null token and zero expiry and user id, so hasCredentials is false after
        // a fresh load; the nickname falls back to "Facebook".
        nickName = sharedPreferences.getString("Facebook.NickName", "Facebook");
    }
}
