package unnamed;

import com.lannetia.pokerist.mainmenu.TitleClickedEvent;
import com.lannetia.pokerist.widget.tabs.TabPagerAdapter;
import com.lannetia.pokerist.widget.tabs.TabsFragmentBase;

public final class StoreTabs extends TabsFragmentBase {

    @Override
    protected final TabPagerAdapter createAdapter() {
        return new ChipsTabAdapter(this, f());
    }

    @Override
    protected final void onTitleClicked() {
        aoj.a().c(new TitleClickedEvent());
    }

}
