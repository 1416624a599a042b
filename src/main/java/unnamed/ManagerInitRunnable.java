/*
 * Creates ServiceLocator.manager and then ServiceLocator.instance, each only if it is still null,
 * so later runs keep the first objects. The stored context and flags go to the ServiceLocator
 * constructor.
 */
package unnamed;

import android.content.Context;

final class ManagerInitRunnable implements Runnable {
    private final Context context;
    private final int flags;

    ManagerInitRunnable(Context context, int flags) {
        this.context = context;
        this.flags = flags;
    }

    @Override
    public final void run() {
        if (ServiceLocator.manager == null) {
            ServiceLocator.manager = new Manager();
        }

        if (ServiceLocator.instance == null) {
            ServiceLocator.instance = new ServiceLocator(this.context, this.flags);
        }

    }
}
