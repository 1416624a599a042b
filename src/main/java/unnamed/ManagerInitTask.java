/*
 * Does the same lazy creation of ServiceLocator.manager and ServiceLocator.instance, after first
 * preparing a Looper for the current thread.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

final class ManagerInitTask implements Runnable {
    private final Context context;
    private final int flags;

    ManagerInitTask(Context context, int flags) {
        this.context = context;
        this.flags = flags;
    }

    @Override
    public final void run() {
        // Looper.prepare throws if this thread already has a Looper, so the task must run on a
        // thread that has none, such as a newly started Thread.
        Looper.prepare();
        if (ServiceLocator.manager == null) {
            ServiceLocator.manager = new Manager();
        }

        if (ServiceLocator.instance == null) {
            ServiceLocator.instance = new ServiceLocator(this.context, this.flags);
        }

    }
}
