/*
 * Play button handler that asks the game activity's screen to start a game at once, and does
 * nothing when the root fragment has no game activity.
 */
package com.lannetia.pokerist.mainmenu;

import android.view.View;

import com.lannetia.pokerist.BaseGameActivity;

final class PlayNowClickListener implements View.OnClickListener {
  private MainMenuDefaultFragment owner;

  PlayNowClickListener(MainMenuDefaultFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    final BaseGameActivity baseActivity =
        owner.mainMenuRoot.getGameActivity();

    if (null != baseActivity) {
      baseActivity.getScreen().playNow();
    }
  }

}
