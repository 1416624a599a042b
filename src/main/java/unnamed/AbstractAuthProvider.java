/*
 * Base for the login providers: it holds an optional server auth token and stores it under the
 * "AuthToken" preference key. createRequest sends a token login whenever a token is present, and
 * otherwise asks the subclass for its own request through buildRequest. The shown subclasses
 * override save and load and call super first, so the token is kept alongside their own keys.
 */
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

    protected abstract LoginRequest buildRequest();

    public final LoginRequest createRequest()
    {
        final LoginRequest request;

        // Only a null token falls through to buildRequest; any other value, set directly or loaded
        // from preferences, yields a TokenLoginRequest.
        if(authToken != null)
        {
            final TokenLoginRequest loginToken = new TokenLoginRequest();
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
        // A missing key yields null, so after a fresh install the provider-specific request is
        // used.
        authToken = sharedPreferences.getString("AuthToken", null);
    }
}
