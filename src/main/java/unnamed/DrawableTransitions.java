/*
 * Builds a CrossfadeDrawable over the two given drawables, in that order, and starts its
 * transition before returning it.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableTransitions
{
    public static Drawable crossFade(final Drawable drawable, final Drawable drawable2) {
        final CrossfadeDrawable crossfadeDrawable = new CrossfadeDrawable(new Drawable[] { drawable, drawable2 });
        crossfadeDrawable.startTransition(0, 0.0f, 1, 1.0f, 300);
        return crossfadeDrawable;
    }
}
