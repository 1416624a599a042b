/*
 * Event carrying an Anchor; ThumbnailsSchemeView answers it by giving that anchor's thumbnail a
 * blinking overlay.
 */
package com.lannetia.pokerist.widget.commonview.thumbnail;

import com.lannetia.pokerist.widget.commonview.Anchor;

public final class BlinkEvent extends ThumbnailEvent {
    public BlinkEvent(Anchor anchor) {
        super(anchor);
    }
}
