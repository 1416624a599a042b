/*
 * Interpolation and clamping helpers, plus a progress fraction measured on the
 * SystemClock.elapsedRealtime clock.
 */
package unnamed;

import android.os.SystemClock;

public final class MathUtils
{
    public static int lerpInt(final int n, final int n2, final float n3) {
        // Rounds to the nearest int: lerpInt(0, 10, 0.25f) gives round(2.5) = 3.
        return Math.round(n + (n2 - n) * n3);
    }
    
    /**
     * Writes into the first array; its length sets the loop count, so the other two must be at
     * least that long.
     */
    public static void lerpArray(final float[] array, final float[] array2, final float[] array3, final float n) {
        for (int length = array.length, i = 0; i < length; ++i) {
            array[i] = array2[i] + (array3[i] - array2[i]) * n;
        }
    }
    
    /**
     * If min exceeds max, values below min return min and all others return max.
     */
    public static float clampFloat(final float n, final float n2, final float n3) {
        float n4;
        if (n < n2) {
            n4 = n2;
        }
        else {
            n4 = n;
            if (n > n3) {
                n4 = n3;
            }
        }
        return n4;
    }
    
    public static int clampInt(final int n, final int n2, final int n3) {
        int n4;
        if (n < n2) {
            n4 = n2;
        }
        else {
            n4 = n;
            if (n > n3) {
                n4 = n3;
            }
        }
        return n4;
    }
    
    /**
     * A start time in the future gives 0, and a duration of zero or less gives 1 once the start
     * has passed. For example, 150 ms into a 300 ms span gives 0.5.
     */
    public static float elapsedFraction(final long n, final long n2) {
        final long n3 = SystemClock.elapsedRealtime() - n;
        float n4;
        if (n3 < 0L) {
            n4 = 0.0f;
        }
        else if (n3 >= n2) {
            n4 = 1.0f;
        }
        else {
            n4 = (float) n3 / n2;
        }
        return n4;
    }
    
    /**
     * Each 8-bit channel is interpolated on its own, and alpha is read with >>> so a set sign bit
     * does not spread. For example, halfway from 0xFF000000 to 0xFFFFFFFF gives 0xFF808080.
     */
    public static int lerpArgb(final int n, final int n2, final float n3) {
        final int n4 = (lerpInt(n >>> 24, n2 >>> 24, n3) << 24) | (lerpInt((n >> 16) & 0xFF, (n2 >> 16) & 0xFF, n3) << 16);
        return n4 | (lerpInt((n >> 8) & 0xFF, (n2 >> 8) & 0xFF, n3) << 8) | lerpInt(n & 0xFF, n2 & 0xFF, n3);
    }
}
