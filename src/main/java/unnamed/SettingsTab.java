/*
 * Each constant carries a fixed id and a title string resource, and builds a new fragment for its
 * tab on every createFragment call.
 */
package unnamed;

import android.content.res.Resources;
import android.support.v4.app.Fragment;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokeristPitaya.R;

/**
 * Tabs of the settings page: the general settings, the card hints and about (version and update).
 */
enum SettingsTab {
    GENERAL(1L, R.string.General) {
        @Override
        Fragment createFragment(BaseGameActivity activity) {
            return new GeneralSettingsFragment();
        }
    },
    CARD_HINTS(2L, R.string.Card_hints) {
        @Override
        Fragment createFragment(BaseGameActivity activity) {
            return new CardHintsSettingsFragment();
        }
    },
    ABOUT(3L, R.string.About) {
        @Override
        Fragment createFragment(BaseGameActivity activity) {
            AboutAppFragment fragment = new AboutAppFragment();
            // Only the about tab uses the activity, handing its storage helper to the fragment as
            // the update manager.
            fragment.setUpdateManager(activity.getStorageHelper());
            return fragment;
        }
    };

    private final long id;
    private final int titleRes;

    SettingsTab(long id, int titleRes) {
        this.id = id;
        this.titleRes = titleRes;
    }

    abstract Fragment createFragment(BaseGameActivity activity);

    final long getId() {
        return id;
    }

    final CharSequence getTitle(Resources resources) {
        // The title is read from the given resources when asked, so it follows their current
        // configuration.
        return resources.getText(titleRes);
    }
}
