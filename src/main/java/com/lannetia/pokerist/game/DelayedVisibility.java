/*
 * Lets a view be hidden for a time and given the layout params to apply when it is restored.
 */
package com.lannetia.pokerist.game;

import android.view.ViewGroup;

public interface DelayedVisibility {
  void hideAfter(long delayMillis);

  void setRestoreParams(ViewGroup.LayoutParams restoreParams);
}
