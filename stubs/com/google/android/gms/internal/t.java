// Stand-in for Google Play services' argument checks (Preconditions, as the files call it).
package com.google.android.gms.internal;

public final class t
{
    private t()
    {
    }

    public static Object a(Object value, Object message)
    {
        if (value == null)
        {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
