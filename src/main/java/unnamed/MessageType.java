/*
 * Kinds of message that GameConnection and ReaderThread publish for requests, replies and
 * connection state.
 */
package unnamed;

public enum MessageType {
    REQUEST,
    RESPONSE,
    RESPONSE_ERROR,
    CONNECTION_LOST,
    CONNECTION_CLOSED,
    ERROR;
}
