/*
 * Tab fragment whose pages come from a TabsPagerAdapter built with this fragment and its fragment
 * manager. A click on the title is posted as a TitleClickedEvent on the default EventBus, where
 * any subscriber can react to it.
 */
package unnamed;

import com.lannetia.pokerist.mainmenu.TitleClickedEvent;
import com.lannetia.pokerist.widget.tabs.TabPagerAdapter;
import com.lannetia.pokerist.widget.tabs.TabsFragmentBase;
import de.greenrobot.event.EventBus;

public final class AchievesTabsFragment extends TabsFragmentBase {
    @Override
    final protected TabPagerAdapter createAdapter() {
        return new TabsPagerAdapter(this, getFragmentManager());
    }

    @Override
    final protected void onTitleClicked() {
        EventBus.getDefault().post(new TitleClickedEvent());
    }
}
