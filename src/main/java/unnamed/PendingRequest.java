/*
 * Pairs a caller's callback with the SAX handler that parses the reply body; it is stored in
 * pendingRequests under the request id.
 */
package unnamed;

import org.xml.sax.helpers.DefaultHandler;

final class PendingRequest {
    public final ValueListener callback;
    public final DefaultHandler handler;

    PendingRequest(final ValueListener callback, final DefaultHandler handler) {
        this.callback = callback;
        this.handler = handler;
    }
}
