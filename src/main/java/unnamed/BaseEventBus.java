/*
 * Keeps subscriptions as two-element arrays, each holding a listener and the keys it asked for,
 * and passes published arguments to every subscription whose keys match them. A key matches the
 * argument at the same position by equals, null matches only null, and a Wildcard key matches
 * anything; arguments beyond the last key are not looked at. Delivery runs over a copy of the list
 * taken under the lock, so listeners can subscribe or unsubscribe while it runs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class BaseEventBus extends MessageBus {
    private final ArrayList subscriptions = new ArrayList();

    @Override
    public final void subscribe(final MessageBusListener listener, final Object... keys) {
        synchronized (this.subscriptions) {
            for (final Object item : this.subscriptions) {
                final Object[] subscription = (Object[])item;
                // A listener with keys equal to a stored entry is kept only once; the same
                // listener with other keys gets a second entry.
                if (subscription[0] == listener && Arrays.equals((Object[])subscription[1], keys)) {
                    return;
                }
            }
            this.subscriptions.add(new Object[] { listener, keys });
        }
    }

    @Override
    public final void unsubscribe(final MessageBusListener listener, final Object... keys) {
        synchronized (this.subscriptions) {
            // Walks backwards, so removing entry i does not shift the entries still to be checked.
            for (int i = this.subscriptions.size() - 1; i >= 0; --i) {
                final Object[] subscription = (Object[])this.subscriptions.get(i);
                if (subscription[0] == listener && Arrays.equals((Object[])subscription[1], keys)) {
                    this.subscriptions.remove(i);
                }
            }
        }
    }

    @Override
    public final void publish(final Object... args) {
        this.dispatch(args);
    }

    // Calls every listener whose keys match the params; a listener that answers true is removed.
    public void dispatch(final Object... params) {
        final Object[] snapshot;
        synchronized (this.subscriptions) {
            snapshot = this.subscriptions.toArray();
        }
        for (final Object item : snapshot) {
            final Object[] subscription = (Object[])item;
            if (matches((Object[])subscription[1], params) && this.invokeListener((MessageBusListener)subscription[0], params)) {
                synchronized (this.subscriptions) {
                    // remove(Object) compares arrays by identity, so only this exact entry goes,
                    // even if the listener has subscribed again with equal keys in the meantime.
                    this.subscriptions.remove(subscription);
                }
            }
        }
    }

    public final void shutdown() {
        synchronized (this.subscriptions) {
            this.subscriptions.clear();
        }
    }

    protected abstract boolean invokeListener(final MessageBusListener listener, final Object[] params);

    private static boolean matches(final Object[] keys, final Object[] params) {
        for (int i = 0; i < keys.length; ++i) {
            final Object key = keys[i];
            if (key instanceof Wildcard) {
                continue;
            }
            // A key that is not a wildcard and has no argument at its position fails: keys
            // ("chat", 5) against params ("chat") give false, while keys ("chat", Wildcard) match.
            if (i >= params.length) {
                return false;
            }
            if (key == null ? params[i] != null : !key.equals(params[i])) {
                return false;
            }
        }
        return true;
    }
}
