/*
 * Base for a content client. The subclass supplies the Volley queue, the setters hold the player's
 * id, balance and profile, and load sends one uncached GET with them for the named places. start
 * counts a session, and stop cancels every pending request this tracker queued, matched through
 * the request tag.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

// Loads the content (banners, dialogs) meant for places of the game ("MainMenu.A", "Lobby.Dialog"...) for
// the player, from the content service of the application; counts the sessions.
public abstract class StatsTracker {
    private final Context context;
    private final String appId;
    private final String secretKey;
    private final int apiVersion;
    private String userId;
    private long balance;
    private PlayerProperties player;
    private long sessionStart;
    private int sessions;

    protected StatsTracker(final Context context, final String appId, final String secretKey, final int apiVersion) {
        this.context = context;
        this.appId = appId;
        this.secretKey = secretKey;
        this.apiVersion = apiVersion;
    }

    protected abstract RequestQueue getRequestQueue();

    public final void setUserId(final String userId) {
        this.userId = userId;
    }

    public final void setBalance(final long balance) {
        this.balance = balance;
    }

    public final void setPlayerInfo(final PlayerProperties player) {
        this.player = player;
    }

    public final void start() {
        this.sessionStart = System.currentTimeMillis();
        // The count goes out as the session parameter of later loads; it is 0 before the first
        // start.
        ++this.sessions;
    }

    public final void stop() {
        this.sessionStart = 0L;
        getRequestQueue().cancelAll(this);
    }

    /**
     * Places are joined with commas, as MainMenu.A,Lobby.Dialog; user is added only after
     * setUserId, and level and vip only after setPlayerInfo.
     */
    public final ContentRequest load(final ContentCallback callback, final String... places) {
        UrlBuilder url = UrlBuilder.https().host("api.cardgame.example").path("poker/content/")
                .withParam("app", this.appId)
                .withParam("key", this.secretKey)
                .withParam("v", this.apiVersion)
                .withParam("places", Cursors.ofArray(places).join(","))
                .withParam("balance", this.balance)
                .withParam("session", this.sessions);
        if (this.userId != null) {
            url = url.withParam("user", this.userId);
        }
        if (this.player != null) {
            url = url.withParam("level", this.player.getLevel()).withParam("vip", this.player.isVip());
        }
        // The body is null, so the GET has no payload; device parameters are appended to the URL
        // before it is sent.
        final Request request = new JsonObjectRequest(Request.Method.GET, DeviceTracker.addDeviceParams(this.context, url).toString(), (JSONObject)null,
                new ContentResponseListener(callback), new ContentErrorListener(callback));
        request.setShouldCache(false);
        // Tagging with this lets stop cancel exactly this tracker's requests.
        request.setTag(this);
        getRequestQueue().add(request);
        return new ContentLoad(request);
    }
}
