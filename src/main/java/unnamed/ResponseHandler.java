/*
 * Passes each RESPONSE message to its callback, with args[1] as the ValueListener and args[2] as
 * the Response; a null callback, as with commands sent without one, is ignored.
 */
package unnamed;

final class ResponseHandler implements MessageBusListener {
    @Override
    public final boolean handle(Object[] args) {
        final ValueListener callback = (ValueListener)args[1];
        if (callback != null) {
            callback.accept((Response)args[2]);
        }
        return false;
    }
}
