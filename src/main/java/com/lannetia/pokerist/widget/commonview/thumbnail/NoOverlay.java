/*
 * Overlay that paints nothing; it is the item default and what a reset installs.
 */
package com.lannetia.pokerist.widget.commonview.thumbnail;

import android.graphics.Canvas;
import android.graphics.Rect;

final class NoOverlay extends ItemOverlay {

    @Override
    public final void drawOverlay(Canvas canvas, Rect bounds) {
    }

}
