/*
 * Caller-side ObjectWrapper around a remote IBinder; asBinder returns that binder unchanged.
 */
package unnamed;

import android.os.IBinder;

final class ObjectWrapperProxy
    implements ObjectWrapper
{

    private IBinder remote;

    ObjectWrapperProxy(IBinder iBinder) {
        remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
