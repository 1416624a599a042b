/*
 * Fetches the chip pack list from a JSON endpoint through the application's Volley queue and keeps
 * it sorted by amount. onUpdate builds the URL and queues a ChipsRequest. ChipsResponseListener
 * hands parsed items to onChipsLoaded, and ChipsErrorListener either reports failure or re-queues
 * through restartRequest. A BOUGHT transaction on the EventBus forces a refresh, and destroy
 * unregisters and cancels every request tagged with this loader.
 */
package unnamed;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.UpdatableModel;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonArrayRequest;
import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.Locale;

public class ChipListLoader extends UpdatableModel {
    /**
     * Null until the first successful response, and sorted ascending by amount after it.
     */
    ChipProduct[] chips;
    /**
     * Last player level seen; a change marks the data outdated.
     */
    private int userLevel;

    /**
     * Static entry so listeners in this package can re-queue a request with a changed URL.
     */
    static void restartRequest(ChipListLoader loader, UrlBuilder urlBuilder) {
        loader.startRequest(urlBuilder);
    }

    static void onChipsLoaded(ChipListLoader loader, ChipProduct[] chipArr) {
        loader.chips = chipArr;
        // Sorted before notifyChanged so observers only see ordered data.
        Arrays.sort(loader.chips, new ChipAmountComparator(loader));
        loader.notifyChanged();
    }

    public ChipListLoader(GameApplication app) {
        super(app);
        // Passes a 60000 ms refresh delay to the base model.
        setRefreshDelay(60000L);
        EventBus.getDefault().register(this);
    }

    @Override
    public final void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(this);
        // Cancels everything queued here, because startRequest tags each request with this loader.
        app.getRequestQueue().cancelAll(this);
    }

    public void onEventMainThread(TransactionElement event) {
        if (event.getType() == TransactionType.BOUGHT) {
            // A completed purchase marks the data outdated and asks for an update right away.
            markOutdated();
            update();
        }
    }

    @Override
    protected final void onUpdate() {
        int level = app.getPlayer().getLevel();
        if (userLevel != level) {
            userLevel = level;
            markOutdated();
        }
        startRequest(buildRequest(level));
    }

    private void startRequest(UrlBuilder urlBuilder) {
        JsonArrayRequest request = new ChipsRequest(this, urlBuilder.toString(),
                new ChipsResponseListener(this), new ChipsErrorListener(this, urlBuilder));
        request.setShouldCache(false);
        request.setTag(this);
        // Timeout 10000 ms, one retry, backoff 1.0: the retry waits up to 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        app.getRequestQueue().add(request);
    }

    /**
     * Builds a language tag from the current locale: en with country US gives en-US, and an empty
     * country gives just en.
     */
    final String getLanguageTag() {
        Locale locale = app.getResources().getConfiguration().locale;
        String country = locale.getCountry();
        String language = locale.getLanguage();
        if (country.length() != 0) {
            return language + "-" + country;
        }
        return language;
    }

    protected UrlBuilder buildRequest(int level) {
        return DeviceTracker.addDeviceParams(app,
                UrlBuilder.https()
                .host("api.cardgame.example")
                .withParam("userID", level)
                .withParam("clientType", "Android")
                .withParam("type", "json")
                .withParam("lang", getLanguageTag()));
    }

    public final ChipProduct[] getChips() {
        return chips;
    }

    /**
     * Only marks the data outdated; no request is started here.
     */
    public void onEventMainThread(NullCallback event) {
        markOutdated();
    }
}
