/*
 * Pager adapter that maps each page index to the ChipPackTab constant at that position and takes
 * the page's fragment, title and id from it. The tab count and order follow the enum's declaration
 * order.
 */
package unnamed;

import android.content.res.Resources;
import android.support.v4.app.Fragment;

import com.lannetia.pokerist.widget.tabs.TabPagerAdapter;

final class ChipsTabAdapter extends TabPagerAdapter {
    private StoreTabs owner;
    private final Resources resources;

    ChipsTabAdapter(StoreTabs shop, android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
        owner = shop;
        // Resources are read once here, so the owner's activity must be attached when the adapter
        // is built.
        resources = shop.getActivity().getResources();
    }

    @Override
    public final Fragment getItem(int i) {
        // Creates the fragment by class name, so that class needs a public no-argument
        // constructor.
        return Fragment.instantiate(owner.getActivity(),
                ChipPackTab.values()[i].getFragmentClassName());
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return ChipPackTab.values()[i].getTitle(resources);
    }

    @Override
    public final long getItemId(int i) {
        // The id comes from the tab, not from the index.
        return ChipPackTab.values()[i].getId();
    }

    @Override
    public final int getCount() {
        return ChipPackTab.values().length;
    }
}
