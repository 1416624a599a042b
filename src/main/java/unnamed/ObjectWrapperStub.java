/*
 * Local side of the IObjectWrapper binder interface, plus asInterface, which turns any IBinder
 * into an ObjectWrapper.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ObjectWrapperStub
    extends Binder
    implements ObjectWrapper
{

    /**
     * Registering this stub under the descriptor lets queryLocalInterface find it, so asInterface
     * in the same process returns the stub itself.
     */
    public ObjectWrapperStub() {
        attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
    }

    /**
     * Null gives null, and a local ObjectWrapper is returned directly; any other binder, such as
     * one from another process, is wrapped in an ObjectWrapperProxy.
     */
    public static ObjectWrapper asInterface(IBinder binder) {
        ObjectWrapper wrapper = null;
        if (binder == null)
            wrapper = null;
        else {
            IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (iinterface != null && (iinterface instanceof ObjectWrapper))
                wrapper = (ObjectWrapper) iinterface;
            else {
                wrapper = new ObjectWrapperProxy(binder);
            }
        }
        return wrapper;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
        boolean success;
        switch (code)
        {
        // This code is answered with the interface descriptor; all other codes go to Binder's
        // default handling.
        case 1598968902:
            reply.writeString("com.google.android.gms.dynamic.IObjectWrapper");
            success = true;
            break;

        default:
            success = super.onTransact(code, data, reply, flags);
            break;
        }
        return success;
    }
}
