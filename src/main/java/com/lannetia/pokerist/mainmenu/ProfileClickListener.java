/*
 * Profile tap handler that refreshes the compact profile panel with the application's current
 * player, then posts ProfileOpenEvent so the controller opens the profile page.
 */
package com.lannetia.pokerist.mainmenu;

import android.view.View;

import de.greenrobot.event.EventBus;

final class ProfileClickListener implements View.OnClickListener {
  private MainMenuDefaultFragment owner;

  ProfileClickListener(MainMenuDefaultFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.playerInfo.setPlayer(
        owner.app.getPlayer());
    EventBus.getDefault().post(
        new ProfileOpenEvent());
  }
}
