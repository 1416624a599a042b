/*
 * Reads drawable or integer values of theme attributes through obtainStyledAttributes, then
 * recycles each TypedArray once the values are copied out. Each result array lines up by index
 * with the attrs passed in.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public final class ThemeUtils {
    /**
     * Reused by every getDrawable call in place of a new one-element array.
     */
    private static final int[] scratchAttrs = new int[1];
    private static final TypedValue scratchValue = new TypedValue();

    public static Drawable[] getDrawables(Resources.Theme theme, int... attrs) {
        TypedArray a = theme.obtainStyledAttributes(attrs);
        Drawable[] drawables = new Drawable[attrs.length];
        for (int i = 0; i < attrs.length; i++) {
            // A slot whose attribute has no drawable is left null.
            drawables[i] = a.getDrawable(i);
        }
        a.recycle();
        return drawables;
    }

    public static Drawable getDrawable(Resources.Theme theme, int attr) {
        scratchAttrs[0] = attr;
        TypedArray a = theme.obtainStyledAttributes(scratchAttrs);
        try {
            Drawable drawable = a.getDrawable(0);
            return drawable;
        } finally {
            // Recycled even if getDrawable throws.
            a.recycle();
        }
    }

    public static int[] getInts(Resources.Theme theme, int[] attrs) {
        TypedArray a = theme.obtainStyledAttributes(attrs);
        int[] values = new int[attrs.length];
        for (int i = 0; i < attrs.length; i++) {
            // An attribute the theme does not define yields 0.
            values[i] = a.getInt(i, 0);
        }
        a.recycle();
        return values;
    }
}
