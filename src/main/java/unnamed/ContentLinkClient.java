/*
 * Sends every link the page tries to open to the fragment's openLink, and returns true so the
 * WebView itself never loads it.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ContentLinkClient extends WebViewClient {
    private final ContentFragment fragment;

    ContentLinkClient(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        fragment.openLink(url);
        return true;
    }
}
