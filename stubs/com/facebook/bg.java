// Stand-in for the Facebook SDK's session status callback (com.facebook.Session.StatusCallback).
package com.facebook;

public interface bg
{
    void a(av session, bl state, Exception exception);
}
