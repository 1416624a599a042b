package unnamed;

import com.lannetia.pokerist.mainmenu.TitleClickedEvent;
import com.lannetia.pokerist.widget.tabs.TabPagerAdapter;
import com.lannetia.pokerist.widget.tabs.TabsFragmentBase;

public final class SettingsTabsFragment extends TabsFragmentBase {
    @Override
    protected final TabPagerAdapter createAdapter() {
        return new SettingsTabAdapter(this, f());
    }

    @Override
    protected final void onTitleClick() {
        EventBus.a().c(new TitleClickedEvent());
    }
}
