/*
 * Click handler that posts a new NullCallback object on the default event bus each time the view
 * is clicked.
 */
package com.lannetia.pokerist.mainmenu;

import android.view.View;

import unnamed.NullCallback;

import de.greenrobot.event.EventBus;

final class RootButtonClickListener implements View.OnClickListener {
  private MainMenuRootFragment owner;

  RootButtonClickListener(MainMenuRootFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    EventBus.getDefault().post(new NullCallback());
  }
}
