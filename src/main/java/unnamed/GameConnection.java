/*
 * Owns the socket link to the game server and the table of requests still waiting for replies.
 * connect opens a SocketConnection, keeps one single-thread executor for writes and starts a
 * ReaderThread for reads. send assigns an id, publishes REQUEST and queues a PendingSend, which
 * records the callback in pendingRequests before writing. ResponseParser matches replies to that
 * table by id, ReaderThread publishes them as RESPONSE, and ResponseHandler passes them to the
 * callback. disconnect stops both threads, closes the socket and fails whatever is still pending.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import org.xml.sax.helpers.DefaultHandler;

public abstract class GameConnection {
    static final Logger LOG = Logger.getLogger("Pokerist");

    /**
     * Bus that carries REQUEST, RESPONSE and connection events; it may be null, and then send
     * skips publishing and ReaderThread drops incoming lines.
     */
    protected MessageBus listener;

    private ExecutorService executor;
    private Thread readerThread;
    private final MessageBusListener responseHandler;
    String serverId;
    volatile SocketConnection socket;
    /**
     * Maps a request id to its PendingRequest. A Hashtable lets the executor thread (put) and the
     * reader thread (remove) use it concurrently, and disconnect locks it while iterating.
     */
    final Map pendingRequests;

    /**
     * Creates the one ResponseHandler instance that connect and setListener subscribe, so
     * unsubscribe later finds the same object.
     */
    GameConnection(final boolean eventBus) {
        this.responseHandler = new ResponseHandler();
        this.pendingRequests = new Hashtable();
    }

    public final String getServerId() {
        return serverId;
    }

    public final void connect(final String host, final int port) throws IOException {
        this.socket = new SocketConnection(host, port, false);
        // The executor is kept across reconnects and is recreated only after disconnect has nulled
        // it.
        if (this.executor == null) {
            this.executor = Executors.newSingleThreadExecutor();
        }
        if (this.listener != null) {
            this.listener.subscribe(responseHandler, MessageType.RESPONSE, MessageBus.WILDCARD, MessageBus.WILDCARD);
        }
        // Interrupts a reader left from an earlier connect so that only the new thread reads; the
        // old reader keeps its own socket reference.
        if (this.readerThread != null && this.readerThread.isAlive()) {
            this.readerThread.interrupt();
        }
        this.readerThread = new ReaderThread(this, this.socket);
        this.readerThread.start();
    }

    public final void disconnect() {
        if (this.readerThread != null) {
            this.readerThread.interrupt();
            this.readerThread = null;
        }
        if (this.executor != null) {
            this.executor.shutdown();
            this.executor = null;
        }
        if (this.socket != null && this.socket.isConnected()) {
            this.socket.close();
        }
        // size() is a cheap check without the lock; the loop below holds the map's own monitor, so
        // Hashtable put and remove from other threads wait until it is cleared.
        final int size = this.pendingRequests.size();
        if (size > 0) {
            synchronized (this.pendingRequests) {
                // every request still waiting for an answer gets a "No connection" response
                for (final Map.Entry<Object, Object> entry : (Iterable<Map.Entry<Object, Object>>)this.pendingRequests.entrySet()) {
                    final int intValue = (Integer)entry.getKey();
                    final PendingRequest p = (PendingRequest)entry.getValue();
                    this.listener.publish(MessageType.RESPONSE, p.callback, new Response(null, "No connection", null, intValue, 0, false));
                }
                this.pendingRequests.clear();
            }
        }
    }

    public final boolean isConnected() {
        return this.socket != null && this.socket.isConnected();
    }

    public final int send(final String command, final ValueListener callback, final DefaultHandler defaultHandler) {
        final int nextId = IdGenerator.nextId();
        if (this.listener != null) {
            this.listener.publish(MessageType.REQUEST, defaultHandler, nextId);
        }
        // With no executor or socket (never connected, or after disconnect), the request fails at
        // once with a "No connection" response that carries the new id, and nothing is queued.
        if (this.executor == null || this.socket == null || this.executor.isShutdown()) {
            if (callback != null && this.listener != null) {
                this.listener.publish(MessageType.RESPONSE, callback, new Response(null, "No connection", null, nextId, 0, false));
            }
        }
        else {
            this.executor.execute(new PendingSend(this, callback, nextId, defaultHandler, command));
        }
        // The id is returned even when the request failed, so callers can still match the REQUEST
        // and RESPONSE messages.
        return nextId;
    }

    public final void setListener(final MessageBus listener) {
        // Moves the RESPONSE subscription from the old bus to the new one so callbacks are not
        // delivered by both.
        if (this.listener != null) {
            this.listener.unsubscribe(responseHandler, MessageType.RESPONSE, MessageBus.WILDCARD, MessageBus.WILDCARD);
        }
        this.listener = listener;
        if (this.listener != null) {
            this.listener.subscribe(responseHandler, MessageType.RESPONSE, MessageBus.WILDCARD, MessageBus.WILDCARD);
        }
    }
}
