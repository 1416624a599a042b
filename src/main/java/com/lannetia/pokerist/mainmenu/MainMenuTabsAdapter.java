/*
 * Tabs fragment for the main menu. It keeps the given BaseGameFragment and fills its pager with a
 * ProfileTabsAdapter on its own fragment manager. When the title is clicked, it posts a
 * TitleClickedEvent on the default EventBus.
 */
package com.lannetia.pokerist.mainmenu;

import com.lannetia.pokerist.BaseGameFragment;
import com.lannetia.pokerist.widget.tabs.TabPagerAdapter;
import com.lannetia.pokerist.widget.tabs.TabsFragmentBase;

import de.greenrobot.event.EventBus;

final class MainMenuTabsAdapter extends TabsFragmentBase {

    final BaseGameFragment fragment;

    protected MainMenuTabsAdapter(BaseGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final TabPagerAdapter createAdapter() {
        return new ProfileTabsAdapter(this, getFragmentManager());
    }

    @Override
    protected final void onTitleClicked() {
        EventBus.getDefault().post(new TitleClickedEvent());
    }
}
