// Stand-in for Google Maps' tile creator: reads back a Tile that Tile.writeToParcel wrote.
package com.google.android.gms.maps.model;

import android.os.Parcel;

public final class j
{
    public static Tile a(Parcel in)
    {
        int width = in.readInt();
        int height = in.readInt();
        return new Tile(width, height, in.createByteArray());
    }
}
