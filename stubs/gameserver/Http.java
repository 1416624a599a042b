package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

// The game's HTTP endpoints (every host name of the code, told apart by the path): the chip and gold lists,
// the update check and its download, payments, tracking, the avatar upload, the password restore, images and the
// help pages.
// The https port answers every TLS handshake with a handshake failure, so that the code's listeners
// that retry over plain http on an SSLHandshakeException (chip list, avatar upload) come here.
final class Http implements HttpHandler {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAYAAADED76LAAAAEklEQVR4nGPQqLD5jw8zjAwFAPZsdsEeKjoIAAAAAElFTkSuQmCC");
    // a TLS alert record: fatal, handshake_failure
    private static final byte[] HANDSHAKE_FAILURE = { 0x15, 0x03, 0x03, 0x00, 0x02, 0x02, 0x28 };

    private final HttpServer server;
    private ServerSocket tlsSocket;
    final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    volatile int updateVersion = -1;
    volatile boolean updateOptional = true;
    volatile boolean updateAnswered = true;

    Http(final int port, final int tlsPort) throws IOException {
        server = HttpServer.create(new InetSocketAddress(StandInServer.ADDRESS, port), 50);
        server.createContext("/", this);
        server.start();
        if (tlsPort >= 0) {
            tlsSocket = new ServerSocket(tlsPort, 50, StandInServer.ADDRESS);
            final Thread refuser = new Thread("stand-in https") {
                @Override
                public void run() {
                    refuseTls();
                }
            };
            refuser.setDaemon(true);
            refuser.start();
        }
    }

    final int getPort() {
        return server.getAddress().getPort();
    }

    final int getTlsPort() {
        return tlsSocket == null ? -1 : tlsSocket.getLocalPort();
    }

    final void stop() {
        server.stop(0);
        if (tlsSocket != null) {
            try {
                tlsSocket.close();
            }
            catch (IOException e) {
                // already closed
            }
        }
    }

    private void refuseTls() {
        while (!tlsSocket.isClosed()) {
            try (Socket socket = tlsSocket.accept()) {
                socket.setSoTimeout(5000);
                socket.getInputStream().read(new byte[4096]);
                final OutputStream out = socket.getOutputStream();
                out.write(HANDSHAKE_FAILURE);
                out.flush();
            }
            catch (IOException e) {
                // closed, or the client went away
            }
        }
    }

    @Override
    public final void handle(final HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final String host = exchange.getRequestHeaders().getFirst("Host");
        requests.add(exchange.getRequestMethod() + " " + (host == null ? "" : host) + exchange.getRequestURI());
        final InputStream in = exchange.getRequestBody();
        while (in.read(new byte[4096]) > 0) {
            // the posted payment, tracking data or avatar is only taken in
        }
        if (path.endsWith("/payments/android/chips.php")) {
            send(exchange, 200, "application/json", products("chips", new long[] { 10000, 50000, 150000, 500000 }, new String[] { "0.99", "4.99", "9.99", "24.99" }));
        }
        else if (path.endsWith("/payments/android/gold.php")) {
            send(exchange, 200, "application/json", products("gold", new long[] { 10, 60, 150 }, new String[] { "0.99", "4.99", "9.99" }));
        }
        else if (path.endsWith("/automation/updates/android.php") && !updateAnswered) {
            exchange.close();
        }
        else if (path.endsWith("/automation/updates/android.php")) {
            send(exchange, 200, "application/json", updateVersion < 0 ? "{\"version\":-1}"
                    : "{\"version\":" + updateVersion + ",\"url\":\"http://api.cardgame.example/poker/automation/updates/pokerist.apk\",\"optional\":\""
                    + (updateOptional ? 1 : 0) + "\"}");
        }
        else if (path.endsWith("/automation/updates/pokerist.apk")) {
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.sendResponseHeaders(200, PNG.length);
            exchange.getResponseBody().write(PNG);
            exchange.close();
        }
        else if (path.endsWith("/automation/pay_android.php") || path.endsWith("/set_avatar.php")
                || path.startsWith("/log/track_mobile_dev") || path.startsWith("/ad/")) {
            send(exchange, 200, "text/plain", "OK");
        }
        else if (path.endsWith("/poker/restore_password.php")) {
            final String query = exchange.getRequestURI().getQuery();
            send(exchange, 200, "text/plain; charset=utf-8", "The password has been sent to "
                    + (query == null ? "" : query.replaceAll("^(?:.*&)?email=([^&]*).*$", "$1")));
        }
        else if (path.startsWith("/poker/data/") && path.endsWith(".png")) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, PNG.length);
            exchange.getResponseBody().write(PNG);
            exchange.close();
        }
        else if (path.startsWith("/support/eula") || path.startsWith("/help_center/") || path.startsWith("/poker/shop/")) {
            send(exchange, 200, "text/html; charset=utf-8", "<html><body><h1>Pokerist</h1><p>" + Xml.escape(path) + "</p></body></html>");
        }
        else {
            send(exchange, 404, "text/plain", "Not found");
        }
    }

    // the list that ChipProduct reads
    private static String products(final String kind, final long[] amounts, final String[] costs) {
        final StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < amounts.length; i++) {
            sb.append(i == 0 ? "" : ",").append('{')
                    .append("\"highlighted\":\"").append(i == 1 ? 1 : 0).append("\",")
                    .append("\"itemAmount\":\"").append(amounts[i]).append("\",")
                    .append("\"itemDescription\":\"").append(amounts[i]).append(' ').append(kind).append("\",")
                    .append("\"itemCost\":\"").append(costs[i]).append("\",")
                    .append("\"itemName\":\"").append(amounts[i]).append(' ').append(kind).append("\",")
                    .append("\"itemURL\":\"/poker/shop/").append(kind).append(i + 1).append("\",")
                    .append("\"openInBrowser\":\"0\",")
                    .append("\"appstoreId\":\"").append(kind).append('_').append(amounts[i]).append("\",")
                    .append("\"bonusMultiplier\":").append(i).append(',')
                    .append("\"maxMultiplier\":").append(i + 1).append(',')
                    .append("\"iconURL\":\"http://resource.game.example/poker/data/").append(kind).append('/').append(i + 1).append("_hd.png\",")
                    .append("\"pic_url\":\"http://resource.game.example/poker/data/").append(kind).append('/').append(i + 1).append("_hd.png\",")
                    .append("\"statSku\":\"").append(kind).append('_').append(amounts[i]).append('"')
                    .append('}');
        }
        return sb.append(']').toString();
    }

    private static void send(final HttpExchange exchange, final int status, final String type, final String text) throws IOException {
        final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
