package gameserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

// One client connection to the game server: reads a command a line, writes the answer line, and the
// notifications pushed to it.
final class Session extends Thread {
    private final GameServer server;
    private final Socket socket;
    private final Writer writer;
    // notifications made while a command of this session is handled go out after its answer
    private List<String> deferred;
    Player player;
    final TreeSet<Integer> watching = new TreeSet<Integer>();

    Session(final GameServer server, final Socket socket) throws IOException {
        super("stand-in session " + socket.getPort());
        setDaemon(true);
        this.server = server;
        this.socket = socket;
        this.writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
    }

    @Override
    public final void run() {
        try {
            final BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() == 0) {
                    continue;
                }
                synchronized (server) {
                    deferred = new ArrayList<String>();
                    try {
                        write(server.handle(this, line.trim()));
                    }
                    finally {
                        final List<String> lines = deferred;
                        deferred = null;
                        for (final String l : lines) {
                            write(l);
                        }
                    }
                }
            }
        }
        catch (IOException e) {
            // the client went away
        }
        finally {
            close();
            synchronized (server) {
                server.disconnected(this);
            }
        }
    }

    final void send(final String line) {
        if (deferred != null) {
            deferred.add(line);
        }
        else {
            write(line);
        }
    }

    private void write(final String line) {
        synchronized (writer) {
            try {
                writer.write(line);
                writer.write('\n');
                writer.flush();
            }
            catch (IOException e) {
                close();
            }
        }
    }

    final void close() {
        try {
            socket.close();
        }
        catch (IOException e) {
            // already closed
        }
    }
}
