/*
 * Ties each main menu button id to the fragment class of its page and to the controller call that
 * opens it. A click handler can map a view id to a tab with fromViewId and call open, and a shown
 * fragment can be traced back to its tab with matches.
 */
package com.lannetia.pokerist.mainmenu;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lannetia.pokeristPitaya.R;

import unnamed.AchievesTabsFragment;
import unnamed.SettingsTabsFragment;
import unnamed.StoreTabs;

/**
 * Main menu tab buttons and the pages they open.
 */
enum MenuTab {
  STORE(R.id.StoreButton, StoreTabs.class),
  FRIENDS(R.id.FriendsButton, AchievesTabsFragment.class),
  SETTINGS(R.id.SettingsButton, SettingsTabsFragment.class),
  HELP(R.id.HelpButton, PlayersOnlineLogoFragmentFactory.class);

  /**
   * ID of the tab button view, also used as the page ID.
   */
  private final int viewId;

  /**
   * Class of the page content fragment.
   */
  private final Class pageClass;

  MenuTab(int viewId, Class pageClass) {
    this.viewId = viewId;
    this.pageClass = pageClass;
  }

  int getId() {
    return viewId;
  }

  /**
   * Scans the tabs in declaration order; an id that belongs to no tab gives null, so callers must
   * check before calling open.
   */
  static MenuTab fromViewId(int id) {
    for (MenuTab tab : values()) {
      if (tab.viewId == id) {
        return tab;
      }
    }
    return null;
  }

  /**
   * isInstance also accepts subclasses of the page class and is false for a null fragment.
   */
  boolean matches(Fragment fragment) {
    return pageClass.isInstance(fragment);
  }

  void setEnabled(View root, boolean enabled) {
    final View button = root.findViewById(viewId);
    if (button != null) {
      button.setEnabled(enabled);
    }
  }

  void open(MainMenuController controller) {
    switch (this) {
      case STORE:
        controller.showStore();
        break;
      case FRIENDS:
        controller.showFriendsTab();
        break;
      case SETTINGS:
        controller.showSettings();
        break;
      case HELP:
        controller.showHelp();
        break;
    }
  }
}
