/*
 * No-op callback hooks; subclasses override only the ones they need.
 */
package com.lannetia.pokerist.mainmenu;

import android.view.View;

public abstract class SimpleCallbacks {
  public void onSelect(View view) {}

  public void onShow() {}

  public void onHide() {}
}
