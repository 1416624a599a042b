/*
 * Turns the content service's JSON answer into an array of ContentItem and always reports it to
 * the callback with ContentResult.OK.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

// Reads the content service's answer: {"items":[{"key":"MainMenu.A","url":"...","title":"...","message":"..."}...]}.
final class ContentResponseListener implements Response.Listener<JSONObject> {
    private final ContentCallback callback;

    ContentResponseListener(final ContentCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(final JSONObject response) {
        final JSONArray array = response.optJSONArray("items");
        // A missing or non-array "items" gives zero items, so the callback still gets OK, with an
        // empty array.
        final int count = array == null ? 0 : array.length();
        final ContentItem[] items = new ContentItem[count];
        for (int i = 0; i < count; ++i) {
            final JSONObject item = array.optJSONObject(i);
            // The key takes optString's default when absent, whereas url, title and message become
            // null.
            items[i] = new ContentItem(item.optString("key"), item.optString("url", null), item.optString("title", null), item.optString("message", null));
        }
        this.callback.onResult(ContentResult.OK, items);
    }
}
