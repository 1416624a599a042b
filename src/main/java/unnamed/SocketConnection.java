/*
 * One line-based text connection to a server, plain or over TLS, with UTF-8 in both directions.
 * Reads block; writes are synchronized, flushed line by line, and close the socket when they fail.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.logging.Level;

import javax.net.ssl.SSLSocketFactory;

public final class SocketConnection {
    private final Socket socket;
    private final BufferedReader reader;
    private final BufferedWriter writer;

    public SocketConnection(final String host, final int port, final boolean secure) throws IOException {
        // Both the factory and the constructor connect at once, so this blocks and throws
        // IOException on failure.
        this.socket = secure ? SSLSocketFactory.getDefault().createSocket(host, port) : new Socket(host, port);
        this.reader = new BufferedReader(new InputStreamReader(this.socket.getInputStream(), "UTF-8"));
        this.writer = new BufferedWriter(new OutputStreamWriter(this.socket.getOutputStream(), "UTF-8"));
    }

    public final String readLine() throws IOException {
        final String line = this.reader.readLine();
        if (line == null) {
            // End of stream becomes an EOFException, so a read loop ends through its exception
            // handling rather than a null check.
            throw new EOFException("Connection closed by the server");
        }
        return line;
    }

    public final synchronized void write(final String line) {
        try {
            this.writer.write(line);
            this.writer.write('\n');
            this.writer.flush();
        }
        catch (IOException ex) {
            GameConnection.LOG.log(Level.SEVERE, "Write failed", ex);
            // The failure is not thrown to the writer; closing the socket makes the blocked or
            // next read fail instead.
            this.close();
        }
    }

    public final boolean isConnected() {
        // isConnected stays true once a socket has connected, even after close, so isClosed is
        // checked too.
        return this.socket.isConnected() && !this.socket.isClosed();
    }

    public final void close() {
        try {
            this.socket.close();
        }
        catch (IOException ex) {
            GameConnection.LOG.log(Level.WARNING, "Close failed", ex);
        }
    }
}
