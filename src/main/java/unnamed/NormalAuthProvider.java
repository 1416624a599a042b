/*
 * Username-and-password login provider. login succeeds at once when both fields are non-empty and
 * otherwise reports "Not Authorized". The request built for the server carries the login and
 * password, while getSecret returns a digest of the password from Md5Hex. Both fields are stored
 * under "Normal." keys after the base auth token.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lannetia.pokeristPitaya.R;

public class NormalAuthProvider extends AbstractAuthProvider
{
    private String login;
    private String password;

    public NormalAuthProvider()
    {
    }

    @Override
    protected final LoginRequest buildRequest()
    {
        NormalLoginRequest loginUser = new NormalLoginRequest();
        loginUser.setUsername2(login);
        loginUser.setPassword(password);
        return loginUser;
    }

    @Override
    public final String getProviderName()
    {
        return "Normal";
    }

    public final String getLogin()
    {
        return login;
    }

    public final void setLogin(String s)
    {
        login = s;
    }

    public final String getPassword()
    {
        return password;
    }

    public final void setPassword(String s)
    {
        password = s;
    }

    @Override
    public final String getProviderId()
    {
        return "0";
    }

    @Override
    public final String getAccountId()
    {
        // The login also serves as nickname.
        return login;
    }

    @Override
    public final String getSecret()
    {
        // Derived from the password by Md5Hex.md5 on every call, so nothing extra is stored.
        return Md5Hex.md5(password);
    }

    @Override
    public final int getIconRes()
    {
        return 0;
    }

    @Override
    public final void login(Activity activity, LoginListener loginListener)
    {
        // Empty and null both count as missing for either field.
        boolean hasCredentials = !TextUtils.isEmpty(login) && !TextUtils.isEmpty(password);
        if (hasCredentials)
        {
            // With login "player1" the status is the Login_as string followed by " player1".
            CharSequence status = activity.getString(R.string.Login_as) + " " + login;
            loginListener.showStatusText(status, 0, true);
            loginListener.onLoginSuccess(this);
        }
        else
        {
            loginListener.showError("Not Authorized");
        }
    }

    @Override
    public final void tryAutoLogin(Activity activity, LoginListener loginListener)
    {
        // Auto-login is never attempted for this provider; the listener is told at once that the
        // attempt ended.
        loginListener.onLoginEnded();
    }

    @Override
    public final void save(android.content.SharedPreferences.Editor editor)
    {
        super.save(editor);
        editor.putString("Normal.Login", login);
        editor.putString("Normal.Password", password);
    }

    @Override
    public final void load(SharedPreferences sharedPreferences)
    {
        super.load(sharedPreferences);
        // Both default to null, so login reports an error until credentials are set or loaded.
        login = sharedPreferences.getString("Normal.Login", null);
        password = sharedPreferences.getString("Normal.Password", null);
    }

    @Override
    public final String getNickName()
    {
        return login;
    }
}
