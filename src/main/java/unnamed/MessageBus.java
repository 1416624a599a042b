/*
 * A publish and subscribe contract: listeners subscribe and unsubscribe under varargs keys, and
 * publish sends varargs arguments. WILDCARD is one shared Wildcard instance.
 */
package unnamed;

public abstract class MessageBus {
    public static final Wildcard WILDCARD = new Wildcard();

    public abstract void subscribe(final MessageBusListener listener, final Object... keys);

    public abstract void publish(final Object... args);

    public abstract void unsubscribe(final MessageBusListener listener, final Object... keys);
}
