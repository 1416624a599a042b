package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;

// The game's HTTP endpoints (every host name of the code, told apart by the path): the chip and gold lists,
// the update check and its download, payments, tracking, the avatar upload (kept as the player's avatar), the
// password restore, images, the help pages and the content (banners) of the main menu.
// The https port answers the same with the JVM's default key (-Djavax.net.ssl.keyStore: the build makes
// target/standin.p12 for the game's host names, which the tests also trust).
final class Http implements HttpHandler {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAYAAADED76LAAAAEklEQVR4nGPQqLD5jw8zjAwFAPZsdsEeKjoIAAAAAElFTkSuQmCC");
    // the content places that have a banner, whose page is /poker/promo/<place>.html
    private static final List<String> BANNERS = Arrays.asList("MainMenu.A", "MainMenu.B", "MainMenu.C");

    private final GameServer game;
    private final HttpServer server;
    private HttpsServer tls;
    // player id -> the PNG he uploaded as his avatar
    private final Map<Integer, byte[]> avatars = new ConcurrentHashMap<Integer, byte[]>();
    final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    volatile int updateVersion = -1;
    volatile boolean updateOptional = true;
    volatile boolean updateAnswered = true;

    Http(final GameServer game, final int port, final int tlsPort) throws IOException {
        this.game = game;
        server = HttpServer.create(new InetSocketAddress(StandInServer.ADDRESS, port), 50);
        server.createContext("/", this);
        server.start();
        if (tlsPort >= 0) {
            tls = HttpsServer.create(new InetSocketAddress(StandInServer.ADDRESS, tlsPort), 50);
            try {
                tls.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            }
            catch (NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
            tls.createContext("/", this);
            tls.start();
        }
    }

    final int getPort() {
        return server.getAddress().getPort();
    }

    final int getTlsPort() {
        return tls == null ? -1 : tls.getAddress().getPort();
    }

    final void stop() {
        server.stop(0);
        if (tls != null) {
            tls.stop(0);
        }
    }

    @Override
    public final void handle(final HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final String host = exchange.getRequestHeaders().getFirst("Host");
        requests.add(exchange.getRequestMethod() + " " + (host == null ? "" : host) + exchange.getRequestURI());
        // the posted payment or tracking data is only taken in; an avatar is kept as its player's
        final byte[] body = exchange.getRequestBody().readAllBytes();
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
            // an update only for a client whose version is older than the one offered
            final String query = exchange.getRequestURI().getQuery();
            final String version = query == null ? "" : query.replaceAll("^(?:.*&)?version=(-?\\d+)(?:&.*)?$|^.*$", "$1");
            send(exchange, 200, "application/json", updateVersion < 0 || !version.isEmpty() && updateVersion <= Integer.parseInt(version) ? "{\"version\":-1}"
                    : "{\"version\":" + updateVersion + ",\"url\":\"http://api.cardgame.example/poker/automation/updates/pokerist.apk\",\"optional\":\""
                    + (updateOptional ? 1 : 0) + "\"}");
        }
        else if (path.endsWith("/automation/updates/pokerist.apk")) {
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            // Sends the same bytes as the image placeholder under the package type, not an
            // installable Android package as the real download would be.
            exchange.sendResponseHeaders(200, PNG.length);
            exchange.getResponseBody().write(PNG);
            exchange.close();
        }
        else if (path.endsWith("/set_avatar.php")) {
            final String query = exchange.getRequestURI().getQuery();
            final Player p = game.findPlayer(param(query, "login"), param(query, "token"));
            if (p != null) {
                avatars.put(p.id, body);
            }
            send(exchange, 200, "text/plain", p == null ? "ERROR" : "OK");
        }
        else if (path.endsWith("/automation/pay_android.php")
                || path.startsWith("/log/track_mobile_dev") || path.startsWith("/ad/")) {
            send(exchange, 200, "text/plain", "OK");
        }
        else if (path.endsWith("/poker/restore_password.php")) {
            final String query = exchange.getRequestURI().getQuery();
            send(exchange, 200, "text/plain; charset=utf-8", "The password has been sent to " + param(query, "email"));
        }
        else if (path.equals("/poker/content/")) {
            final String query = exchange.getRequestURI().getQuery();
            final StringBuilder sb = new StringBuilder("{\"items\":[");
            for (final String place : param(query, "places").split(",")) {
                if (BANNERS.contains(place)) {
                    sb.append(sb.length() > 10 ? "," : "").append("{\"key\":\"").append(place)
                            .append("\",\"url\":\"http://resource.game.example/poker/promo/").append(place).append(".html\"}");
                }
            }
            send(exchange, 200, "application/json", sb.append("]}").toString());
        }
        else if (path.startsWith("/poker/data/") && path.endsWith(".png")) {
            // a player's uploaded avatar, else the placeholder
            final byte[] png = path.matches("/poker/data/avatars/\\d+_hd\\.png")
                    ? avatars.getOrDefault(Integer.valueOf(path.replaceAll("\\D", "")), PNG) : PNG;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        }
        else if (path.startsWith("/support/eula") || path.startsWith("/help_center/") || path.startsWith("/poker/shop/")
                || path.startsWith("/poker/promo/")) {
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

    // a parameter of the query, "" when it has none
    private static String param(final String query, final String name) {
        return query == null ? "" : query.replaceAll("^(?:.*&)?" + name + "=([^&]*)(?:&.*)?$|^.*$", "$1");
    }

    private static void send(final HttpExchange exchange, final int status, final String type, final String text) throws IOException {
        final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
