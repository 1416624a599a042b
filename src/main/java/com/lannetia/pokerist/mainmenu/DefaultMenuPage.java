/*
 * Home menu page that keeps the given secondary fragment and creates a new logo fragment each time
 * its primary is requested.
 */
package com.lannetia.pokerist.mainmenu;

import android.support.v4.app.Fragment;

final class DefaultMenuPage extends MainMenuPage {

  DefaultMenuPage(
      MainMenuController owner,
      Fragment primary,
      Fragment secondary)
  {
    super(null, secondary);
  }

  @Override
  public Fragment getPrimary() {
    return new PlayersOnlineLogoFragment();
  }

}
