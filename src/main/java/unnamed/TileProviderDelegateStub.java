/*
 * Service side of ITileProviderDelegate: onTransact decodes incoming calls and invokes the
 * subclass's getTile. asInterface turns an IBinder into a TileProviderDelegate and wraps foreign
 * binders in the proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

public abstract class TileProviderDelegateStub
    extends Binder
    implements TileProviderDelegate
{

    /**
     * Null gives null, and a local TileProviderDelegate found under the descriptor is returned as
     * is; otherwise a TileProviderDelegateProxy is made.
     */
    public static TileProviderDelegate asInterface(IBinder iBinder) {
        TileProviderDelegate providerDelegate = null;
        if (iBinder == null)
            providerDelegate = null;
        else {
            IInterface iinterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
            if (iinterface != null && (iinterface instanceof TileProviderDelegate))
                providerDelegate = (TileProviderDelegate) iinterface;
            else {
                providerDelegate = new TileProviderDelegateProxy(iBinder);
            }
        }
        return providerDelegate;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
        // Starts true so that both handled codes report success; only the default branch can
        // change it.
        boolean success = true;
        switch (code)
        {
        default:
            success = super.onTransact(code, data, reply, flags);
            break;

        case 1598968902:
            reply.writeString("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
            break;

        case 1:
            data.enforceInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
            // Java evaluates arguments left to right, so the three reads yield x, y and zoom in
            // the proxy's write order.
            Tile tile1 = getTile(data.readInt(), data.readInt(), data.readInt());
            reply.writeNoException();
            // Writes flag 1 and then the tile, or just 0 for null, matching what the proxy reads.
            if (tile1 != null) {
                reply.writeInt(1);
                tile1.writeToParcel(reply, 1);
            } else
            {
                reply.writeInt(0);
            }
            break;
        }
        return success;
    }
}
