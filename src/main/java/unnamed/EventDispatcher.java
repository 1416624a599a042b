/*
 * Message bus that dispatches synchronously on the thread that constructed it and forwards calls
 * from any other thread to that thread through MainThreadHandler. The handler is created in the
 * constructor, so it binds to the constructing thread's looper, which that thread must have.
 * Listener exceptions are logged and counted as a false result.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.Arrays;

public final class EventDispatcher extends BaseEventBus {
    private final Handler handler;

    private final long threadId;

    public EventDispatcher() {
        this.handler = new MainThreadHandler(this);
        this.threadId = Thread.currentThread().getId();
    }

    @Override
    public final void dispatch(Object... params) {
        if (Thread.currentThread().getId() == this.threadId) {
            super.dispatch(params);
        } else {
            this.handler.sendMessage(Message.obtain(this.handler, 1, params));
        }
    }

    @Override
    protected final boolean invokeListener(MessageBusListener listener, Object[] params) {
        try {
            return listener.handle(params);
        } catch (Exception e) {
            ErrorLogger.error(e, new Object[]{"Error in handleEvent:", listener, "params:", Arrays.toString(params)});
        }

        return false;
    }

    void dispatchSuper(Object... params) {
        super.dispatch(params);
    }
}
