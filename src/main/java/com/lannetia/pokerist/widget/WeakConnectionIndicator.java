/*
 * A hidden text view that, while started, subscribes four listeners to the application's message
 * bus: one for every request, one for every response, one for connection loss and one for
 * completed login. The listener objects are built with this view. They share its handler,
 * timeoutTask and currentId, and use reset and setStatusText to hide the notice or show a message.
 * stop must undo the same registrations as start; it also cancels a pending timeoutTask and hides
 * the view.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lannetia.pokerist.AppEvent;
import com.lannetia.pokerist.GameApplication;

import unnamed.MessageBus;
import unnamed.MessageType;
import unnamed.MessageBusListener;

/**
 * Shows a notice when the server is slow to answer a request or the connection is being restored.
 */
public class WeakConnectionIndicator extends TextView {
    /**
     * Created with the view, so it runs tasks on the looper of the thread that built the view.
     */
    final Handler handler = new Handler();
    final Runnable timeoutTask = new WeakConnectionRunnable(this);
    /**
     * Starts at -1 and is left to the helper classes; nothing here changes it.
     */
    int currentId = -1;

    private final MessageBusListener pingListener = new WeakConnectionPingHandler(this);
    private final MessageBusListener responseListener = new WeakConnectionResetListener(this);
    private final MessageBusListener connectingListener = new ConnectingStateListener(this);
    private final MessageBusListener connectedListener = new ConnectionLostListener(this);

    public WeakConnectionIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    /**
     * Clears the text along with hiding the view.
     */
    static void reset(WeakConnectionIndicator indicator) {
        indicator.setText(null);
        indicator.setVisibility(View.GONE);
    }

    static void setStatusText(WeakConnectionIndicator indicator, int resId) {
        indicator.setText(resId);
        indicator.setVisibility(View.VISIBLE);
    }

    public final void start() {
        // Does nothing in the layout editor's preview, and stop does the same.
        if (isInEditMode()) {
            return;
        }
        GameApplication app = (GameApplication) getContext().getApplicationContext();
        app.registerEvent(pingListener, MessageType.REQUEST, MessageBus.WILDCARD, MessageBus.WILDCARD);
        app.registerEvent(responseListener, MessageType.RESPONSE, MessageBus.WILDCARD, MessageBus.WILDCARD);
        app.registerEvent(connectingListener, MessageType.CONNECTION_LOST);
        app.registerEvent(connectedListener, AppEvent.LOGIN_COMPLETED);
    }

    public final void stop() {
        if (isInEditMode()) {
            return;
        }
        GameApplication app = (GameApplication) getContext().getApplicationContext();
        app.unregisterEvent(pingListener, MessageType.REQUEST, MessageBus.WILDCARD, MessageBus.WILDCARD);
        app.unregisterEvent(responseListener, MessageType.RESPONSE, MessageBus.WILDCARD, MessageBus.WILDCARD);
        app.unregisterEvent(connectingListener, MessageType.CONNECTION_LOST);
        app.unregisterEvent(connectedListener, AppEvent.LOGIN_COMPLETED);
        // Drops a timeout that is still queued, so nothing from this start runs after stop.
        handler.removeCallbacks(timeoutTask);
        reset(this);
    }
}
