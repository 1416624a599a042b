package unnamed;

import org.xml.sax.helpers.DefaultHandler;

final class PendingRequest {
    public final ResponseCallback callback;
    public final DefaultHandler handler;

    PendingRequest(final ResponseCallback callback, final DefaultHandler handler) {
        this.callback = callback;
        this.handler = handler;
    }
}
