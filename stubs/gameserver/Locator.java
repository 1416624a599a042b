package gameserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

// The locator (LocatorClient's port 20010): to "LOCATE <server name>" or "LOCATE -" it answers
// "<its address> <game server port>" and closes the connection.
final class Locator extends Thread {
    private final ServerSocket serverSocket;
    private final int gamePort;

    Locator(final int port, final int gamePort) throws IOException {
        super("stand-in locator");
        setDaemon(true);
        this.serverSocket = new ServerSocket(port, 50, StandInServer.ADDRESS);
        this.gamePort = gamePort;
    }

    final int getPort() {
        return serverSocket.getLocalPort();
    }

    @Override
    public final void run() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                socket.setSoTimeout(10000);
                final BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                final Writer writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                final String line = reader.readLine();
                if (line != null && line.trim().toUpperCase().startsWith("LOCATE")) {
                    writer.write(StandInServer.ADDRESS.getHostAddress() + " " + gamePort + "\n");
                }
                else {
                    writer.write("ERROR unknown command\n");
                }
                writer.flush();
            }
            catch (IOException e) {
                // closed, or the client went away
            }
        }
    }

    final void close() {
        try {
            serverSocket.close();
        }
        catch (IOException e) {
            // already closed
        }
    }
}
