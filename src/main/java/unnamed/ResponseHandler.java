package unnamed;

final class ResponseHandler implements ResponseListener2 {
    @Override
    public final boolean handle(Object[] args) {
        final ValueListener callback = (ValueListener)args[1];
        if (callback != null) {
            callback.accept((Response)args[2]);
        }
        return false;
    }
}
