package com.lannetia.pokerist.mainmenu;

import android.view.View;

import unnamed.aoj;

final class TitleClickListener implements View.OnClickListener {
  TitleClickListener(MainMenuTitleFragment owner) {
  }

  @Override
  public void onClick(View view) {
    aoj.a().c(
        new TitleClickedEvent());
  }
}
