/*
 * Operations on an edge effect held as a plain Object; each implementation casts it to its own
 * type or ignores it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

interface EdgeEffectImpl {
    Object createView(Context context);

    void layoutView(Object edgeEffect, int width, int height);

    boolean hasContent(Object edgeEffect);

    void recycleView(Object edgeEffect);

    boolean onScale(Object edgeEffect, float deltaDistance);

    boolean isRecyclable(Object edgeEffect);

    boolean drawContent(Object edgeEffect, Canvas canvas);
}
