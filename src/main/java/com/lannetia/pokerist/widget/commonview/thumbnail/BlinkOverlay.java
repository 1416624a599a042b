/*
 * Overlay that flashes a half-transparent yellow tint over a thumbnail, shown for half a second
 * and hidden for the next, timed from its creation.
 */
package com.lannetia.pokerist.widget.commonview.thumbnail;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

final class BlinkOverlay extends ItemOverlay {

    private final ThumbnailsSchemeView view;
    private final long startTime;
    private final Paint paint;

    public BlinkOverlay(ThumbnailsSchemeView view) {
        this.view = view;
        startTime = System.currentTimeMillis();
        paint = new Paint();
        paint.setColor(0x80FFFF00);
        paint.setStyle(Paint.Style.FILL);
        // SRC_IN keeps only the pixels already drawn under the rectangle, so the tint follows the
        // thumbnail's shape instead of filling transparent areas.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    @Override
    public final void drawOverlay(Canvas canvas, Rect bounds) {
        // Elapsed 1250 ms gives 1250 / 500 = 2, even, so the tint is drawn; at 1700 ms the
        // quotient is 3 and it is skipped.
        if ((((System.currentTimeMillis() - startTime) / 500) % 2) == 0) {
            canvas.drawRect(bounds, paint);
        }
        // Requesting another draw each time keeps the blink running for as long as this overlay
        // stays installed.
        view.invalidate();
    }

}
