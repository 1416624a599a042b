/*
 * Caller side of ITileProviderDelegate: getTile marshals its arguments into a Parcel, sends
 * transaction 1 over the remote binder and reads the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

final class TileProviderDelegateProxy
    implements TileProviderDelegate
{

    private IBinder remote;

    TileProviderDelegateProxy(IBinder iBinder) {
        remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final Tile getTile(int x, int y, int zoom)
        throws RemoteException
    {
        Parcel data;
        Parcel reply;
        Tile tile;
        data = Parcel.obtain();
        reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
            // The stub reads x, y and zoom in this order, so the write order must not change.
            data.writeInt(x);
            data.writeInt(y);
            data.writeInt(zoom);
            remote.transact(1, data, reply, 0);
            reply.readException();
            // A leading int flag tells whether a Tile follows; 0 means the remote side returned
            // null.
            if (reply.readInt() != 0) {
                com.google.android.gms.maps.model.j creator = Tile.a;
                tile = com.google.android.gms.maps.model.j.a(reply);
            } else
            {
                tile = null;
            }
        }
        finally
        {
            // Both Parcels go back to the pool even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
        return tile;
    }
}
