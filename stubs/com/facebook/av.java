// Stand-in for the Facebook SDK's session (com.facebook.Session), as the files call it. No Facebook here:
// a session opens only for a user that a run or test signed in with signIn; otherwise opening fails as cancelled.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.model.GraphUser;

import java.util.Date;

public final class av
{
    private static GraphUser signedInUser;
    private static String signedInToken;
    private static Date signedInExpires;
    private static av active;

    private final String token;
    private final Date expires;
    final GraphUser user;

    private av(String token, Date expires, GraphUser user)
    {
        this.token = token;
        this.expires = expires;
        this.user = user;
    }

    public static void signIn(String token, Date expires, GraphUser user)
    {
        signedInToken = token;
        signedInExpires = expires;
        signedInUser = user;
    }

    public static av h()
    {
        return active;
    }

    public static av a(Context context)
    {
        return active;
    }

    /**
     * allowLoginUi is ignored and no login screen ever shows. The SDK's session may show one when
     * it is allowed.
     */
    public static av a(Activity activity, boolean allowLoginUi, bg callback)
    {
        if (signedInUser == null)
        {
            active = null;
            callback.a(null, bl.CLOSED_LOGIN_FAILED, new y("Login cancelled"));
            return null;
        }
        active = new av(signedInToken, signedInExpires, signedInUser);
        callback.a(active, bl.OPENED, null);
        return active;
    }

    public final boolean a(Activity activity, int requestCode, int resultCode, Intent data)
    {
        return false;
    }

    public final String e()
    {
        return token;
    }

    public final Date f()
    {
        return expires;
    }

    public final void g()
    {
        if (active == this)
        {
            active = null;
        }
    }
}
