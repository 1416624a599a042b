/*
 * Guest login provider: it needs no credentials, so login always succeeds at once with this
 * object, while tryAutoLogin only reports that the attempt ended. Its request carries just the
 * nickname, which defaults to "Guest" and is stored under "Guest.NickName" beside the base auth
 * token.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.lannetia.pokeristPitaya.R;

public class GuestAuthProvider extends AbstractAuthProvider
{

    private String nickName;

    public GuestAuthProvider()
    {
        nickName = "Guest";
    }

    @Override
    protected final LoginRequest buildRequest()
    {
        GuestLoginRequest loginGuest = new GuestLoginRequest();
        loginGuest.setName(nickName);
        return loginGuest;
    }

    @Override
    public final String getNickName()
    {
        return nickName;
    }

    @Override
    public final String getProviderName()
    {
        return "Guest";
    }

    @Override
    public final String getProviderId()
    {
        return "100";
    }

    @Override
    public final String getAccountId()
    {
        // The account id comes from DeviceIds, not from any stored field.
        return DeviceIds.getPokeristId();
    }

    @Override
    public final String getSecret()
    {
        // Guests have no secret; an empty string is returned, never null.
        return "";
    }

    @Override
    public final int getIconRes()
    {
        // Zero is also the drawable that login passes to showStatus.
        return 0;
    }

    @Override
    public final void login(Activity activity, LoginListener loginListener)
    {
        loginListener.showStatus(R.string.Login_as_Guest, 0, true);

        loginListener.onLoginSuccess(this);
    }

    @Override
    public final void tryAutoLogin(Activity activity, LoginListener loginListener)
    {
        // No stored credentials exist to reuse, so auto-login ends at once.
        loginListener.onLoginEnded();
    }

    @Override
    public final void save(android.content.SharedPreferences.Editor editor)
    {
        super.save(editor);
        editor.putString("Guest.NickName", nickName);
    }

    @Override
    public final void load(SharedPreferences sharedPreferences)
    {
        super.load(sharedPreferences);
        // Falls back to "Guest" when nothing was saved, matching the constructor's default.
        nickName = sharedPreferences.getString("Guest.NickName", "Guest");
    }
}
