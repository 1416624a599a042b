/*
 * Runs dispatches forwarded by EventDispatcher on this handler's thread; message code 1 carries
 * the params array, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class MainThreadHandler extends Handler {
    private EventDispatcher owner;

    MainThreadHandler(EventDispatcher owner) {
        this.owner = owner;
    }

    public final void handleMessage(Message message) {
        if (message.what == 1) {
            this.owner.dispatchSuper((Object[]) message.obj);
        }
    }
}
