/*
 * Polls the online player count every 300000 ms (5 minutes) while connected and posts each good
 * answer as a ValueHolder. A ConnectionHolder event restarts the cycle at once. When the client is
 * found disconnected, polling stops until the next such event.
 */
package com.lannetia.pokerist;

import android.os.Handler;

import de.greenrobot.event.EventBus;

import unnamed.ConnectionHolder;
import unnamed.OnlineCountParser;
import unnamed.Response;
import unnamed.ValueHolder;
import unnamed.ValueListener;

// Asks the server how many players are online after the login and then every few minutes,
// and posts the count (ValueHolder) for the main menu.
public final class OnlineCountPoller implements ValueListener, Runnable {

    private final GameApplication application;
    private final Handler handler = new Handler();
    /**
     * The last good count, kept while later requests fail; it is 0 until the first good answer.
     */
    private int count;

    OnlineCountPoller(final GameApplication application) {
        this.application = application;
        // Registration in the constructor means ConnectionHolder events reach this poller as soon
        // as it exists.
        EventBus.getDefault().register(this);
    }

    public final int getCount() {
        return this.count;
    }

    public final void onEventMainThread(final ConnectionHolder event) {
        // Removing the pending run first stops two poll cycles from overlapping.
        this.handler.removeCallbacks(this);
        run();
    }

    @Override
    public final void run() {
        this.handler.removeCallbacks(this);
        if (this.application.getProtocolClient().isConnected()) {
            this.application.getProtocolClient().getOnlineCount(this);
            // A new poll is scheduled only after a request goes out, so a disconnect ends the
            // cycle.
            this.handler.postDelayed(this, 300000L);
        }
    }

    @Override
    public final void accept(final Response response) {
        // Failed or empty answers leave the count unchanged and post nothing.
        if (response.isOk && response.body != null) {
            this.count = ((OnlineCountParser)response.body).getCount();
            EventBus.getDefault().post(new ValueHolder(this.count));
        }
    }
}
