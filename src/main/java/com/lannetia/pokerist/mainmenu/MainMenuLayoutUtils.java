package com.lannetia.pokerist.mainmenu;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import unnamed.DimensUtil;

/**
 * Utility methods that shift main menu parts on screens larger than the
 * base layout.
 */
public final class MainMenuLayoutUtils {

  /**
   * Returns how far the longer screen side exceeds the base layout width.
   *
   * @param res application resources (source display metrics)
   * @return extra pixels, or 0 if the screen is not larger
   */
  private static int getExtraWidth(Resources res) {
    final DisplayMetrics dm = res.getDisplayMetrics();
    // Example: if 540 dp converts to 810 px, a 1280x720 screen gives 1280 - 810 = 470.
    final int gw = DimensUtil.dpToPixels(540);
    // Using the longer side makes the result independent of current orientation.
    final int sw = Math.max(dm.widthPixels, dm.heightPixels);
    return Math.max(0, sw - gw);
  }

  /**
   * Returns how far the shorter screen side exceeds the base layout height.
   *
   * @param res application resources (source display metrics)
   * @return extra pixels, or 0 if the screen is not larger
   */
  private static int getExtraHeight(Resources res) {
    final DisplayMetrics dm = res.getDisplayMetrics();
    final int gh = DimensUtil.dpToPixels(320);
    // Example: if 320 dp converts to 480 px, a 1280x720 screen gives 720 - 480 = 240.
    final int sh = Math.min(dm.widthPixels, dm.heightPixels);
    return Math.max(0, sh - gh);
  }

  /**
   * Applies main menu offsets of the default parts when not in portrait
   * orientation.
   *
   * @see DefaultMenuPart
   */
  public static void applyLandscapeOffsets(View view) {
    final Resources res = view.getContext().getResources();
    final Configuration conf = res.getConfiguration();

    // Portrait layouts are left unchanged.
    if (conf.orientation != Configuration.ORIENTATION_PORTRAIT) {
      final int h = getExtraHeight(res);
      // Only extra height triggers the offsets; the width passed can still be 0.
      if (h > 0) {
        final int w = getExtraWidth(res);
        for (DefaultMenuPart part : DefaultMenuPart.values()) {
          part.applyOffset(view, w, h);
        }
      }
    }
  }

  /**
   * Applies main menu offsets of the secondary parts when not in portrait
   * orientation.
   *
   * @see SecondaryMenuPart
   */
  public static void applySecondaryLayout(View view) {
    final Resources res = view.getContext().getResources();
    final Configuration conf = res.getConfiguration();

    if (conf.orientation != Configuration.ORIENTATION_PORTRAIT) {
      final int h = getExtraHeight(res);
      if (h > 0) {
        final int w = getExtraWidth(res);
        for (SecondaryMenuPart part : SecondaryMenuPart.values()) {
          part.applyOffset(view, w, h);
        }
      }
    }
  }
}
