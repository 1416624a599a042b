/*
 * Pager adapter whose pages are the ProfileTab constants in declaration order. Position n maps to
 * ProfileTab.values()[n] for the fragment, the item ID and the title, and the page count is the
 * number of constants.
 */
package com.lannetia.pokerist.mainmenu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lannetia.pokerist.widget.tabs.TabPagerAdapter;

/**
 * Main menu tabs adapter
 */
final class ProfileTabsAdapter extends TabPagerAdapter {
  private MainMenuTabsAdapter owner;

  ProfileTabsAdapter(
      MainMenuTabsAdapter owner,
      FragmentManager fm)
  {
    super(fm);
    this.owner = owner;
  }


  @Override
  public Fragment getItem(int position) {
    // Each call builds a new fragment from the owner's fragment field, and a position outside the
    // constant range throws.
    return ProfileTab.values()[position].createFragment(owner.fragment);
  }

  @Override
  public long getItemId(int position) {
    return ProfileTab.values()[position].getItemId();
  }


  @Override
  public CharSequence getPageTitle(int position) {
    final ProfileTab tab = ProfileTab.values()[position];
    return owner.getString(tab.getTitleId());
  }

  @Override
  public int getCount() {
    return ProfileTab.values().length;
  }

}
