// Stand-in for the game's server, which can't be had here: the locator (port 20010), the game server's line
// protocol and the game's HTTP endpoints, on loopback only. It is a plain stand-in, not a rebuilt server: a
// small state of its own (players, desks with robot players, friends, messages, gifts, events) and simple
// hold'em hands. Runs point the code's host names at this machine (-Djdk.net.hosts.file) or save the game
// server's address in the ConnectionInfo preferences.
// Settings: -Dstandin.pace=<ms between the steps of a hand> (400), -Dstandin.turn=<seconds a turn lasts> (20),
// -Dstandin.seed=<n> (the same deals each run), -Dstandin.host=<a 127.x.x.x address> (127.0.0.1) to listen on,
// -Djavax.net.ssl.keyStore=target/standin.p12 -Djavax.net.ssl.keyStorePassword=standin: the key of its https port.
package gameserver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public final class StandInServer {
    static final InetAddress ADDRESS = loopback(System.getProperty("standin.host", "127.0.0.1"));
    private final GameServer game;
    private final Locator locator;
    private final Http http;

    private StandInServer(final int locatorPort, final int gamePort, final int httpPort, final int httpsPort) throws IOException {
        game = new GameServer(gamePort);
        locator = new Locator(locatorPort, game.getPort());
        locator.start();
        http = new Http(game, httpPort, httpsPort);
    }

    // a port of 0 takes a free one; on the code's own http port (80) its https addresses (443) are answered too
    public static StandInServer start(final int locatorPort, final int gamePort, final int httpPort) throws IOException {
        return new StandInServer(locatorPort, gamePort, httpPort, httpPort == 80 ? 443 : -1);
    }

    public static StandInServer start(final int locatorPort, final int gamePort, final int httpPort, final int httpsPort) throws IOException {
        return new StandInServer(locatorPort, gamePort, httpPort, httpsPort);
    }

    private static InetAddress loopback(final String host) {
        try {
            final InetAddress address = InetAddress.getByName(host);
            if (!address.isLoopbackAddress()) {
                throw new IllegalArgumentException("not a loopback address: " + host);
            }
            return address;
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void stop() {
        locator.close();
        game.stop();
        http.stop();
    }

    public int getLocatorPort() {
        return locator.getPort();
    }

    public int getGamePort() {
        return game.getPort();
    }

    public int getHttpPort() {
        return http.getPort();
    }

    public int getHttpsPort() {
        return http.getTlsPort();
    }

    // the HTTP requests received so far, "METHOD host/path?query"
    public List<String> getHttpRequests() {
        synchronized (http.requests) {
            return new ArrayList<String>(http.requests);
        }
    }

    // makes the update check answer that this version can be downloaded
    public void offerUpdate(final int version, final boolean optional) {
        http.updateVersion = version;
        http.updateOptional = optional;
    }

    // makes the update check go unanswered: its connection is closed with no reply
    public void answerUpdateCheck(final boolean answered) {
        http.updateAnswered = answered;
    }

    // args: [locator port [game port [http port [https port, -1 for none]]]]
    public static void main(final String[] args) throws IOException, InterruptedException {
        final int locatorPort = args.length > 0 ? Integer.parseInt(args[0]) : 20010;
        final int gamePort = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        final int httpPort = args.length > 2 ? Integer.parseInt(args[2]) : 80;
        final int httpsPort = args.length > 3 ? Integer.parseInt(args[3]) : 443;
        final StandInServer server = start(locatorPort, gamePort, httpPort, httpsPort);
        System.out.println("locator " + ADDRESS.getHostAddress() + ":" + server.getLocatorPort());
        System.out.println("game server " + ADDRESS.getHostAddress() + ":" + server.getGamePort());
        System.out.println("http " + ADDRESS.getHostAddress() + ":" + server.getHttpPort());
        System.out.println("https " + ADDRESS.getHostAddress() + ":" + server.getHttpsPort());
        Thread.currentThread().join();
    }
}
