/*
 * Strategy for painting on top of a thumbnail after its drawable, given the canvas and the item's
 * pixel bounds.
 */
package com.lannetia.pokerist.widget.commonview.thumbnail;

import android.graphics.Canvas;
import android.graphics.Rect;

abstract class ItemOverlay {

    public abstract void drawOverlay(Canvas canvas, Rect bounds);

}
