/*
 * Maps pager positions to GeneralTab constants in declaration order. The count is the number of
 * constants, and position n uses the nth constant for the id, the title and a newly created
 * fragment. Titles come from the resources of the owning SettingsKeys' context.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.lannetia.pokerist.widget.tabs.TabPagerAdapter;

final class GeneralTabAdapter extends TabPagerAdapter {
    private SettingsKeys owner;

    GeneralTabAdapter(SettingsKeys keys, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.owner = keys;
    }

    @Override
    public final long getItemId(int position) {
        return GeneralTab.values()[position].getId();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return GeneralTab.values()[position].getTitle(this.owner.getContext().getResources());
    }

    @Override
    public final Fragment getItem(int position) {
        return GeneralTab.values()[position].createFragment();
    }

    @Override
    public final int getCount() {
        return GeneralTab.values().length;
    }
}
