/*
 * Common contract of the login providers: identity getters describing the account, interactive and
 * automatic login reported through a LoginListener, cancellation of a pending login, and storage
 * in SharedPreferences.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

public interface LoginMethod
{
    String getNickName();

    String getProviderId();

    String getProviderName();

    String getAccountId();

    String getSecret();

    int getIconRes();

    void login(Activity activity, LoginListener loginListener);

    void tryAutoLogin(Activity activity, LoginListener loginListener);

    void cancelPending(Activity activity);

    void save(SharedPreferences.Editor editor);

    void load(SharedPreferences sharedPreferences);
}
