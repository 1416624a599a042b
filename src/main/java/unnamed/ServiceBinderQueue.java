package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A service connection that offers access to the bound service via a queue.
 */
public final class ServiceBinderQueue
    implements ServiceConnection
{

    private final BlockingQueue binderQueue;
    private boolean connected;

    public ServiceBinderQueue() {
        connected = false;
        binderQueue = new LinkedBlockingQueue();
    }

    /**
     * Blocks until service is bound and then provides access to underlying IBinder.
     *
     * @return the underlying binder
     * @throws InterruptedException if interrupted while waiting
     * @throws IllegalStateException if invoked twice or more
     */
    public final IBinder getBinder() throws InterruptedException {
        // The flag is set before blocking, so a second call fails even while the first still
        // waits. Don't call this on the main thread: the connection callback arrives there, so
        // take() would never return.
        if (connected)
            throw new IllegalStateException();
        connected = true;
        return (IBinder) binderQueue.take();
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            // Each reconnection queues another binder, but only the first is ever taken.
            binderQueue.put(binder);
        }
        catch (InterruptedException ignore) {}
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {}
}
