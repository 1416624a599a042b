/*
 * Captures an activity of a given class through the application's message bus. bindActivity
 * announces openedEvent for the class while briefly subscribed to closedEvent, and isActive
 * reports whether the captured activity is still running.
 */
package unnamed;

import android.app.Activity;

import com.lannetia.pokerist.GameApplication;

public final class ActivityTracker implements MessageBusListener {
    public static final Object openedEvent = new Object();
    public static final Object closedEvent = new Object();

    private final GameApplication application;

    private Activity activity;
    private Class activityClass;

    public ActivityTracker(GameApplication application) {
        this.application = application;
    }

    @Override
    public final boolean handle(Object[] params) {
        // Reply params are read by position: index 1 is the activity class and index 2 the
        // activity instance; both are set together, so isActive can dereference the activity once
        // a class is recorded.
        this.activityClass = (Class) params[1];
        this.activity = (Activity) params[2];

        return true;
    }

    public final ActivityTracker bindActivity(Class targetClass) {
        if (!this.isActive()) {
            // The subscription lasts only around the dispatch below, so handle records a reply
            // only if it is delivered before dispatchEvent returns.
            this.application.registerEvent(this, new Object[]{closedEvent, targetClass, MessageBus.WILDCARD});
            this.application.dispatchEvent(openedEvent, targetClass);

            this.application.unregisterEvent(this, closedEvent, targetClass, MessageBus.WILDCARD);
        }

        return this;
    }

    public final boolean isActive() {
        if (this.activityClass == null) {
            return false;
        } else {
            return !this.activity.isFinishing();
        }
    }
}
