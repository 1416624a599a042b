// Stand-in for the Facebook SDK's session states (com.facebook.SessionState).
package com.facebook;

public enum bl
{
    /**
     * The SDK's SessionState also has CREATED_TOKEN_LOADED; this enum does not.
     */
    CREATED, OPENING, OPENED, OPENED_TOKEN_UPDATED, CLOSED_LOGIN_FAILED, CLOSED
}
