/*
 * RelativeLayout subclass; timestamp returns "nullnull" followed by the current time in
 * milliseconds, e.g. "nullnull12345".
 */
package unnamed;

import android.widget.RelativeLayout;

final class TimedLayout
    extends RelativeLayout
{

    static String timestamp(final String url) {
        return (String) null + (String) null + System.currentTimeMillis();
    }

    protected TimedLayout() {
        super(null);
    }
}
