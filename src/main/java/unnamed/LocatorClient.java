/*
 * Asks a locator service over a SocketConnection where the game server is. connect must run before
 * setPreferredHost, which stores the address and port from the answer for the getters. close drops
 * the connection and can be called more than once.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class LocatorClient implements Closeable {
    private SocketConnection connection;
    private String address;
    private int port;

    public final void connect(final String host, final int port) throws IOException {
        this.connection = new SocketConnection(host, port, false);
    }

    // Asks the locator for the game server: "LOCATE <host>" ("-" for any), answered by "<address> <port>" or "ERROR ...".
    public final void setPreferredHost(final String preferredHost) throws IOException {
        this.connection.write("LOCATE " + (preferredHost == null ? "-" : preferredHost));
        final String line = this.connection.readLine().trim();
        if (line.startsWith("ERROR")) {
            throw new ServerLookupException(line);
        }
        final String[] parts = line.split("\\s+");
        if (parts.length < 2) {
            throw new IOException("Bad locator answer: " + line);
        }
        this.address = parts[0];
        // A non-numeric port makes Integer.parseInt throw NumberFormatException, which is not
        // turned into an IOException.
        this.port = Integer.parseInt(parts[1]);
    }

    public final String getAddress() {
        return this.address;
    }

    public final int getPort() {
        return this.port;
    }

    @Override
    public final void close() {
        if (this.connection != null) {
            this.connection.close();
            this.connection = null;
        }
    }
}
