// Stand-in for Google Play's in-app billing service binder: a local service answers that billing is
// unavailable (nothing can be paid here) unless a test's own call made it supported; a remote one is asked
// through its binder.
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Unlike an AIDL-generated stub, this class defines no onTransact, so its methods are reached only
 * by same-process callers through queryLocalInterface.
 */
public class BillingServiceStub extends Binder implements IBillingService
{
    static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    static final int BILLING_UNAVAILABLE = 3;
    static final int ITEM_UNAVAILABLE = 4;
    private int billingSupported = BILLING_UNAVAILABLE;

    public BillingServiceStub()
    {
        attachInterface(this, DESCRIPTOR);
    }

    public static IBillingService asInterface(IBinder binder)
    {
        if (binder == null)
        {
            return null;
        }
        IBillingService local = (IBillingService)binder.queryLocalInterface(DESCRIPTOR);
        return local != null ? local : new Proxy(binder);
    }

    public final void setBillingSupported(int response)
    {
        billingSupported = response;
    }

    public int isBillingSupported(int apiVersion, String packageName, String type)
    {
        // Ignores its arguments; Google Play answers 0 for supported API versions and types, while
        // this stub gives 3 until setBillingSupported changes it.
        return billingSupported;
    }

    // no product details and no buy intent: nothing can be bought here
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
    {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", billingSupported);
        // Always empty, where Google Play puts one JSON string for each requested SKU.
        answer.putStringArrayList("DETAILS_LIST", new java.util.ArrayList<String>());
        return answer;
    }

    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
    {
        Bundle answer = new Bundle();
        // No BUY_INTENT is added; Google Play adds one with code 0, while a supported setting here
        // gives 4.
        answer.putInt("RESPONSE_CODE", billingSupported == 0 ? ITEM_UNAVAILABLE : billingSupported);
        return answer;
    }

    public IBinder asBinder()
    {
        return this;
    }

    private static final class Proxy implements IBillingService
    {
        private final IBinder remote;

        Proxy(IBinder remote)
        {
            this.remote = remote;
        }

        public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException
        {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(apiVersion);
                data.writeString(packageName);
                data.writeString(type);
                remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                reply.readException();
                return reply.readInt();
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }
        }

        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException
        {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(apiVersion);
            data.writeString(packageName);
            data.writeString(type);
            data.writeInt(1);
            skusBundle.writeToParcel(data, 0);
            return transactForBundle(IBinder.FIRST_CALL_TRANSACTION + 1, data);
        }

        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException
        {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(apiVersion);
            data.writeString(packageName);
            data.writeString(sku);
            data.writeString(type);
            data.writeString(developerPayload);
            return transactForBundle(IBinder.FIRST_CALL_TRANSACTION + 2, data);
        }

        private Bundle transactForBundle(int code, Parcel data) throws RemoteException
        {
            Parcel reply = Parcel.obtain();
            try
            {
                remote.transact(code, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : new Bundle();
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }
        }

        public IBinder asBinder()
        {
            return remote;
        }
    }
}
