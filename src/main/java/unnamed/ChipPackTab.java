/*
 * Each store tab pairs a title string with the class of the fragment that shows it. The ordinal
 * serves as the tab's id, so reordering the constants changes the ids.
 */
package unnamed;

import android.content.res.Resources;

import com.lannetia.pokeristPitaya.R;

/**
 * Tabs of the store: chips and gold coins.
 */
enum ChipPackTab {
    CHIPS(R.string.Get_Chips, ChipsStoreFragment.class),
    GOLD(R.string.Get_coins, GoldStoreFragment.class);

    private final int titleId;
    private final Class fragmentClass;

    ChipPackTab(int titleId, Class fragmentClass) {
        this.titleId = titleId;
        this.fragmentClass = fragmentClass;
    }

    /**
     * CHIPS gives 0 and GOLD gives 1.
     */
    final long getId() {
        return ordinal();
    }

    final CharSequence getTitle(Resources resources) {
        return resources.getText(titleId);
    }

    final String getFragmentClassName() {
        return fragmentClass.getName();
    }
}
