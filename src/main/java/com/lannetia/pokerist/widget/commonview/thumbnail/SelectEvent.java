/*
 * Event carrying an Anchor; ThumbnailsSchemeView answers it by selecting that anchor's thumbnail
 * and clearing its overlay.
 */
package com.lannetia.pokerist.widget.commonview.thumbnail;

import com.lannetia.pokerist.widget.commonview.Anchor;

public final class SelectEvent extends ThumbnailEvent {
    public SelectEvent(Anchor anchor) {
        super(anchor);
    }
}
