/*
 * Event carrying an Anchor; ThumbnailsSchemeView answers it by replacing that anchor's overlay
 * with an empty one.
 */
package com.lannetia.pokerist.widget.commonview.thumbnail;

import com.lannetia.pokerist.widget.commonview.Anchor;

public final class ResetEvent extends ThumbnailEvent {
    public ResetEvent(Anchor anchor) {
        super(anchor);
    }
}
