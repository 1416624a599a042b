/*
 * Volley JSON array request for the chip list that adds an Accept-Language header built from the
 * loader's locale tag.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonArrayRequest;

final class ChipsRequest extends JsonArrayRequest {
    private ChipListLoader loader;

    ChipsRequest(ChipListLoader loader, String url, Listener responseListener,
            ErrorListener errorListener) {
        super(url, responseListener, errorListener);
        this.loader = loader;
    }

    @Override
    public final Map getHeaders() {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("Accept-Language", loader.getLanguageTag());
        return map;
    }
}
