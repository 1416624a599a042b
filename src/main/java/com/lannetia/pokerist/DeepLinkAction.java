/*
 * PendingAction built from a Uri. It keeps only the first path segment and, when applied, shows
 * the default screen, then asks the protocol client to redeem that segment.
 */
package com.lannetia.pokerist;

import android.net.Uri;

import java.util.List;

final class DeepLinkAction extends DefaultAction {

    private final String firstPathSegment;

    public DeepLinkAction(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // A Uri without path segments leaves the field null, so apply only shows the default
        // screen.
        if (segments == null || segments.size() <= 0) {
            this.firstPathSegment = null;
        }
        else {
            this.firstPathSegment = segments.get(0);
        }
    }

    @Override
    public final void apply(BaseGameActivity activity) {
        super.apply(activity);
        String link = this.firstPathSegment;
        if (link != null) {
            ((GameApplication)activity.getApplication()).getProtocolClient().redeem(link, null);
        }
    }
}
