/*
 * Binder interface for getting a map Tile for tile coordinates x, y and zoom.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

public interface TileProviderDelegate
    extends IInterface
{

    Tile getTile(int x, int y, int zoom) throws RemoteException;
}
