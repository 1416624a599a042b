/*
 * Base event holding the Anchor that names the targeted thumbnail; subclasses add no state and
 * differ only by type.
 */
package com.lannetia.pokerist.widget.commonview.thumbnail;

import com.lannetia.pokerist.widget.commonview.Anchor;

public class ThumbnailEvent {

    private final Anchor anchor;

    public ThumbnailEvent(Anchor anchor) {
        this.anchor = anchor;
    }

    public final Anchor getAnchor() {
        return anchor;
    }

}
