package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

public abstract class AbstractAuthProvider
    implements LoginMethod
{

    private String authToken;

    public AbstractAuthProvider()
    {
    }

    public final String getAuthToken()
    {
        return authToken;
    }

    public final void setAuthToken(String authToken)
    {
        this.authToken = authToken;
    }

    protected abstract CommandBuilder buildRequest();

    public final CommandBuilder createRequest()
    {
        final CommandBuilder request;

        if(authToken != null)
        {
            final LoginToken loginToken = new LoginToken();
            request = loginToken;
            loginToken.setToken(authToken);
        }
        else
        {
            request = buildRequest();
        }

        return request;
    }

    @Override
    public void cancelPending(Activity activity)
    {
    }

    @Override
    public void save(android.content.SharedPreferences.Editor editor)
    {
        editor.putString("AuthToken", authToken);
    }

    @Override
    public void load(SharedPreferences sharedPreferences)
    {
        authToken = sharedPreferences.getString("AuthToken", null);
    }
}
