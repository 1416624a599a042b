/*
 * Converts dp to pixels with a density cached statically by initDensity or setDensity. Before
 * either call the density is 0, so every result is 0.
 */
package unnamed;

import android.content.Context;

public final class DimensUtil {

    private static float density;

    public static void initDensity(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static void setDensity(float d) {
        density = d;
    }

    public static int dpToPixels(int dp) {
        // Adding 0.5 before truncating rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5, so 5
        // pixels.
        return (int) (dp * density + 0.5f);
    }

    public static float scaleFloat(float v) {
        return v * density;
    }

}
