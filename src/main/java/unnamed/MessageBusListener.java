/*
 * Receives MessageBus messages; ResponseHandler reads args[1] as the callback and args[2] as the
 * Response.
 */
package unnamed;

public interface MessageBusListener {
    boolean handle(final Object[] args);
}
