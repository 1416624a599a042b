/*
 * Lists the profile page tabs in display order, each with its title string and a fragment built
 * fresh on every call; the ordinal serves as the item id, so ACHIEVEMENTS has id 2.
 */
package com.lannetia.pokerist.mainmenu;

import android.support.v4.app.Fragment;

import com.lannetia.pokerist.BaseGameFragment;
import com.lannetia.pokeristPitaya.R;

import unnamed.UserPropertyFragment;

/**
 * Tabs of the player's profile page.
 */
enum ProfileTab {
  PROFILE(R.string.Profile),
  PROPERTY(R.string.Property),
  ACHIEVEMENTS(R.string.Achievements),
  VIP(R.string.VIP);

  private final int titleId;

  ProfileTab(int titleId) {
    this.titleId = titleId;
  }

  int getTitleId() {
    return titleId;
  }

  long getItemId() {
    return ordinal();
  }

  Fragment createFragment(BaseGameFragment host) {
    switch (this) {
      case PROFILE:
        return new PlayerProfileFragment();
      case PROPERTY:
        return new UserPropertyFragment();
      case ACHIEVEMENTS:
        return new AchievementsFragment();
      // Default covers VIP, the only tab without its own case, and it alone receives the host
      // fragment.
      default:
        return new VipFragment(host);
    }
  }
}
