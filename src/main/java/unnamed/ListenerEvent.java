package unnamed;

/**
 * Event posted on the bus that calls one method of a {@link HostListener}.
 */
abstract class ListenerEvent
{
    /**
     * Each subclass picks which HostListener method receives the event.
     */
    public abstract void dispatch(HostListener listener);
}
