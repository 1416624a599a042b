package com.lannetia.pokerist.mainmenu;

import android.view.View;

import unnamed.SignOutHelper;

final class RootButtonClickListener implements View.OnClickListener {
  private MainMenuRootFragment owner;

  RootButtonClickListener(MainMenuRootFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    SignOutHelper.signOut(owner.d());
  }
}
