package com.lannetia.pokerist.mainmenu;

import android.view.View;

import unnamed.ProfileClickEvent;
import unnamed.aoj;

final class ProfileClickListener implements View.OnClickListener {
  private MainMenuDefaultFragment owner;

  ProfileClickListener(MainMenuDefaultFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.playerInfo.show(
        owner.app.getPlayer());
    aoj.a().c(
        new ProfileClickEvent());
  }
}
