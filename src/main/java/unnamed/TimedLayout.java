/*
 * Extends RelativeLayout and adds a helper that appends the current time in milliseconds to a URL.
 */
package unnamed;

import android.widget.RelativeLayout;

final class TimedLayout
    extends RelativeLayout
{

    static String timestamp(final String url) {
        // Uses "&" if a "?" is already present, so "a?b=1" becomes "a?b=1&" followed by the
        // millis.
        return url + (url.indexOf('?') < 0 ? "?" : "&") + System.currentTimeMillis();
    }

    protected TimedLayout() {
        super(null);
    }
}
