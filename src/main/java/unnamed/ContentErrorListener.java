/*
 * Turns a Volley error into a content result: it logs a warning, then reports ERROR with an empty
 * item array, so the callback gets an empty array, not null.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ContentErrorListener implements Response.ErrorListener {
    private final ContentCallback callback;

    ContentErrorListener(final ContentCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        ErrorLogger.warn(error, "Content load failed");
        this.callback.onResult(ContentResult.ERROR, new ContentItem[0]);
    }
}
