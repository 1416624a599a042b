/*
 * Title tap handler that posts TitleClickedEvent, on which MainMenuController pops one page unless
 * its click guard is busy.
 */
package com.lannetia.pokerist.mainmenu;

import android.view.View;

import de.greenrobot.event.EventBus;

final class TitleClickListener implements View.OnClickListener {
  TitleClickListener(MainMenuTitleFragment owner) {
  }

  @Override
  public void onClick(View view) {
    EventBus.getDefault().post(
        new TitleClickedEvent());
  }
}
