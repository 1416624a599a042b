package unnamed;

final class ResponseHandler implements ResponseListener2 {
    @Override
    public final boolean handle(Object[] args) {
        final ResponseCallback callback = (ResponseCallback)args[1];
        if (callback != null) {
            callback.accept((Event)args[2]);
        }
        return false;
    }
}
