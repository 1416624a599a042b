/*
 * Runs on the connection's single write thread: it registers the callback under the request id,
 * then writes the command with a " -x<id>" suffix.
 */
package unnamed;

import org.xml.sax.helpers.DefaultHandler;

final class PendingSend implements Runnable {
    private GameConnection connection;
    private ValueListener callback;
    private int requestId;
    private DefaultHandler handler;
    private String command;

    PendingSend(final GameConnection connection, final ValueListener callback, final int requestId, final DefaultHandler handler, final String command) {
        this.connection = connection;
        this.callback = callback;
        this.requestId = requestId;
        this.handler = handler;
        this.command = command;
    }

    @Override
    public final void run() {
        // The entry is stored before the write so that a fast reply already finds it. With no
        // callback nothing is stored, and the reply is parsed without a handler.
        if (this.callback != null) {
            this.connection.pendingRequests.put(this.requestId, new PendingRequest(this.callback, this.handler));
        }
        this.connection.socket.write(this.command + " -x" + this.requestId);
    }
}
