/*
 * Handles failed chip list requests: logs the error and reports failure, except after a TLS
 * handshake failure, where it re-queues the same request.
 */
package unnamed;

import javax.net.ssl.SSLHandshakeException;

import com.android.volley.NoConnectionError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

final class ChipsErrorListener implements ErrorListener {
    private ChipListLoader loader;
    /**
     * Kept so the retry reuses the same host, path and parameters.
     */
    private UrlBuilder url;

    ChipsErrorListener(ChipListLoader loader, UrlBuilder url) {
        this.loader = loader;
        this.url = url;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ErrorLogger.error(error);
        // The fallback applies only when Volley reports a NoConnectionError whose cause is an
        // SSLHandshakeException; every other error ends in updateFailed.
        if (!(error instanceof NoConnectionError)
                || !(error.getCause() instanceof SSLHandshakeException)) {
            loader.updateFailed(error.getLocalizedMessage());
        } else {
            // TLS handshake failed: retry the same request over plain HTTP
            ChipListLoader.restartRequest(loader, url.scheme("http"));
        }
    }
}
