// Stand-in for Google Play services' data buffer type.
package com.google.android.gms.common.data;

public interface d
{
}
