// Stand-in for the Facebook SDK's requests (com.facebook.Request): b() fetches the signed-in user of a session.
package com.facebook;

public final class am
{
    private am()
    {
    }

    /**
     * The callback runs at once, not asynchronously as the SDK's request does.
     */
    public static void b(av session, aq callback)
    {
        if (session == null || session.user == null)
        {
            callback.a(null, new au(new au.ErrorInfo("No open session")));
            return;
        }
        callback.a(session.user, new au(null));
    }
}
