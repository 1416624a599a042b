package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The single background service of the update check: made once (by ManagerInitTask on its own looper thread,
 * or ManagerInitRunnable), it starts the update check task on the main thread.
 * A flags value with bit 0 set checks even if the last check is recent.
 */
final class ServiceLocator {
    static Manager manager;
    static ServiceLocator instance;

    final Context context;
    final int flags;
    UpdateTask updateTask;

    ServiceLocator(Context context, int flags) {
        // The application context is kept so no activity is held.
        this.context = context.getApplicationContext();
        this.flags = flags;
        // The update task starts on the main thread, whatever thread builds this locator.
        new Handler(Looper.getMainLooper()).post(new UpdateTaskStarter(this));
    }
}
