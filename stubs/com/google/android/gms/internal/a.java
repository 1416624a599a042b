// Stand-in for a Google Play services constant holder: a is the package name of Google Play services.
package com.google.android.gms.internal;

public final class a
{
    public static final String a = "com.google.android.gms";

    private a()
    {
    }
}
