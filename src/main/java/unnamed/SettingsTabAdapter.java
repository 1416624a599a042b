/*
 * Maps pager positions to SettingsTab constants in declaration order. Position n uses the nth
 * constant's id, its title from the owning fragment's resources, and a fragment created for the
 * owner's activity, which must be a BaseGameActivity.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.widget.tabs.TabPagerAdapter;

final class SettingsTabAdapter extends TabPagerAdapter {
    private SettingsTabsFragment owner;

    SettingsTabAdapter(SettingsTabsFragment fragment, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.owner = fragment;
    }

    @Override
    public final long getItemId(int position) {
        return SettingsTab.values()[position].getId();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return SettingsTab.values()[position].getTitle(this.owner.getResources());
    }

    @Override
    public final Fragment getItem(int position) {
        return SettingsTab.values()[position]
                .createFragment((BaseGameActivity) this.owner.getActivity());
    }

    @Override
    public final int getCount() {
        return SettingsTab.values().length;
    }
}
