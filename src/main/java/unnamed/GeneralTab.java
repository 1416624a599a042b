/*
 * Each constant pairs a title resource with the settings fragment its tab shows; getId is the
 * declaration position, 0 for GENERAL and 1 for CARD_HINTS.
 */
package unnamed;

import android.content.res.Resources;
import android.support.v4.app.Fragment;

import com.lannetia.pokeristPitaya.R;

/**
 * Tabs of the settings dialog.
 */
enum GeneralTab {
    GENERAL(R.string.Settings),
    CARD_HINTS(R.string.Help);

    private final int titleId;

    GeneralTab(int titleId) {
        this.titleId = titleId;
    }

    final long getId() {
        return ordinal();
    }

    final CharSequence getTitle(Resources resources) {
        return resources.getText(titleId);
    }

    final Fragment createFragment() {
        switch (this) {
            case GENERAL:
                return new GeneralSettingsFragment();
            // Any tab other than GENERAL comes here, and CARD_HINTS is the only other constant.
            default:
                return new CardHintsSettingsFragment();
        }
    }
}
