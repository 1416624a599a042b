/*
 * Turns a successful chip list response into ChipProduct items and hands them to the loader.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

final class ChipsResponseListener implements Response.Listener {
    private ChipListLoader loader;

    ChipsResponseListener(ChipListLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONArray array = (JSONArray) obj;
        int length = array.length();
        // An empty array counts as a failure, so this listener never passes an empty list to the
        // loader.
        if (length == 0) {
            loader.updateFailed("No items.");
        } else {
            ChipProduct[] chipArr = new ChipProduct[length];
            for (int i = 0; i < length; i++) {
                // Each element must be a JSON object, or the cast throws.
                chipArr[i] = new ChipProduct((JSONObject) array.opt(i));
            }
            ChipListLoader.onChipsLoaded(loader, chipArr);
        }
    }
}
