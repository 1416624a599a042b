// Stand-in for Google Maps' map tile (com.google.android.gms.maps.model.Tile): width, height and image bytes.
package com.google.android.gms.maps.model;

import android.os.Parcel;

public final class Tile
{
    public static final j a = new j();
    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data)
    {
        this.width = width;
        this.height = height;
        this.data = data;
    }

    public final void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(width);
        out.writeInt(height);
        out.writeByteArray(data);
    }
}
