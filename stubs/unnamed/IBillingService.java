// Stand-in for Google Play's in-app billing service interface (IInAppBillingService), as the files call it.
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IBillingService extends IInterface
{
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;
}
