/*
 * An immutable host and port pair, set once in the constructor and only read afterwards.
 */
package unnamed;

public final class HostConnectEvent {
    private final String host;
    private final int port;

    public HostConnectEvent(final String host, final int port) {
        this.host = host;
        this.port = port;
    }

    public final String getHost() {
        return this.host;
    }

    public final int getPort() {
        return this.port;
    }
}
