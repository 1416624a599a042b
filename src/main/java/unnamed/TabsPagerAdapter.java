/*
 * Pager adapter whose pages are the TabPage constants in declaration order. Position i uses
 * TabPage.values()[i] for its fragment, item id and title, and the count is the number of
 * constants.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lannetia.pokerist.widget.tabs.TabPagerAdapter;

final class TabsPagerAdapter extends TabPagerAdapter {
    private AchievesTabsFragment owner;

    TabsPagerAdapter(AchievesTabsFragment fragment, FragmentManager fmanager) {
        super(fmanager);
        owner = fragment;
    }

    @Override
    final public Fragment getItem(int index) {
        // A position outside 0 to count-1 throws ArrayIndexOutOfBoundsException.
        TabPage[] tabs = TabPage.values();
        TabPage tabPage = tabs[index];
        return tabPage.createFragment();
    }

    @Override
    final public long getItemId(int position) {
        TabPage[] tabs = TabPage.values();
        TabPage tabPage = tabs[position];
        return tabPage.getId();
    }

    @Override
    final public CharSequence getPageTitle(int position) {
        TabPage[] tabs = TabPage.values();
        // Titles are string resources resolved through the owning fragment.
        return owner.getString(tabs[position].getTitleRes());
    }

    @Override
    final public int getCount() {
        return TabPage.values().length;
    }
}
