/*
 * Raises the display density on large screens and sets the resource configuration's locale to
 * either the device default or English, then pushes both into the given Resources.
 * isLocalizationEnabled reads a stored boolean setting. getScreenDiagonalInches computes physical
 * screen size from pixel counts and dpi.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

public final class DensityHelper
{
    private static final Locale ENGLISH_LOCALE;
    
    /**
     * b true selects the device default locale, false selects English.
     */
    public static void applyDensityAndLocale(final Resources resources, final boolean b) {
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Comparing the longer and shorter sides makes the thresholds the same in portrait and
        // landscape.
        final int max = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        final int min = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        boolean b2 = false;
        adjustDensity: {
            // Tiers are tried largest first. For example, 2560x1600 at density 2.0 becomes 3.0/480
            // dpi, 1280x800 at 1.5 becomes 2.0/320, and 800x480 at 1.0 becomes 1.5/240. A screen
            // already at or above a tier's target density is left alone.
            if (max >= 1920 && min >= 1200 && displayMetrics.density >= 1.3f && displayMetrics.density < 3.0f) {
                displayMetrics.density = 3.0f;
                displayMetrics.scaledDensity = 3.0f;
                displayMetrics.densityDpi = 480;
            }
            else if (max >= 1200 && min >= 700 && displayMetrics.density >= 1.3f && displayMetrics.density < 2.0f) {
                displayMetrics.density = 2.0f;
                displayMetrics.scaledDensity = 2.0f;
                displayMetrics.densityDpi = 320;
            }
            else if (max >= 800 && min >= 400 && displayMetrics.density == 1.0f) {
                displayMetrics.density = 1.5f;
                displayMetrics.scaledDensity = 1.5f;
                displayMetrics.densityDpi = 240;
            }
            else {
                b2 = false;
                break adjustDensity;
            }
            b2 = true;
        }
        final Configuration configuration = resources.getConfiguration();
        final Locale locale = b ? Locale.getDefault() : DensityHelper.ENGLISH_LOCALE;
        // Skips updateConfiguration when the density was not raised and the locale already
        // matches.
        if (b2 || !locale.equals(configuration.locale)) {
            configuration.locale = locale;
            // Configuration.densityDpi is only available from API 17 on.
            if (Build.VERSION.SDK_INT >= 17) {
                configuration.densityDpi = displayMetrics.densityDpi;
            }
            // DimensUtil receives the density after any override above.
            DimensUtil.setDensity(displayMetrics.density);
            resources.updateConfiguration(configuration, displayMetrics);
        }
    }
    
    public static boolean isLocalizationEnabled(final Context context) {
        // Defaults to true when the setting has never been saved.
        return context.getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE).getBoolean("SettingsEnableLocalization", true);
    }
    
    public static float getScreenDiagonalInches(final Context context) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Each side in inches is its pixel count divided by that axis's dpi. For example, 1080 px
        // at 360 xdpi is 3 in and 1440 px at 360 ydpi is 4 in, giving a 5-inch diagonal.
        return (float)Math.hypot(displayMetrics.widthPixels / displayMetrics.xdpi, displayMetrics.heightPixels / displayMetrics.ydpi);
    }
    
    static {
        ENGLISH_LOCALE = new Locale("en");
    }
}
