package com.lannetia.pokerist.mainmenu;

import com.lannetia.pokerist.BaseGameFragment;
import com.lannetia.pokerist.widget.tabs.TabPagerAdapter;
import com.lannetia.pokerist.widget.tabs.TabsFragmentBase;

import unnamed.aoj;

final class MainMenuTabsAdapter extends TabsFragmentBase {

    final BaseGameFragment fragment;

    protected MainMenuTabsAdapter(BaseGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final TabPagerAdapter createPagerAdapter() {
        return new MainMenuTabsAdapter2(this, f());
    }

    @Override
    protected final void onTabsTitleClicked() {
        aoj.a().c(new TitleClickedEvent());
    }
}
