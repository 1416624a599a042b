package unnamed;

public abstract class EventBus2 {
    public static final Wildcard WILDCARD = new Wildcard();

    public abstract void subscribe(final ResponseListener2 listener, final Object... keys);

    public abstract void publish(final Object... args);

    public abstract void unsubscribe(final ResponseListener2 listener, final Object... keys);
}
