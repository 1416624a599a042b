/*
 * Tab container for the store that pages through a ChipsTabAdapter built on the fragment manager;
 * a tap on the title posts a TitleClickedEvent on the default EventBus.
 */
package unnamed;

import com.lannetia.pokerist.mainmenu.TitleClickedEvent;
import com.lannetia.pokerist.widget.tabs.TabPagerAdapter;
import com.lannetia.pokerist.widget.tabs.TabsFragmentBase;
import de.greenrobot.event.EventBus;

public final class StoreTabs extends TabsFragmentBase {

    @Override
    protected final TabPagerAdapter createAdapter() {
        return new ChipsTabAdapter(this, getFragmentManager());
    }

    @Override
    protected final void onTitleClicked() {
        EventBus.getDefault().post(new TitleClickedEvent());
    }

}
