/*
 * Two tabs, each with a fixed id (FRIENDS 1, SEARCH 2) and a title string resource, and each
 * making a new fragment of its own type on every createFragment call.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.lannetia.pokeristPitaya.R;

/**
 * Tabs of the friends page: the friends list and the player search.
 */
enum TabPage {
    FRIENDS(1L, R.string.Friends) {
        @Override
        Fragment createFragment() {
            return new FriendsFragment();
        }
    },
    SEARCH(2L, R.string.Players) {
        @Override
        Fragment createFragment() {
            return new SearchFragment();
        }
    };

    private final long id;
    private final int titleRes;

    TabPage(long id, int titleRes) {
        this.id = id;
        this.titleRes = titleRes;
    }

    abstract Fragment createFragment();

    /**
     * The id is stored apart from ordinal(), so FRIENDS gives 1, not 0.
     */
    final long getId() {
        return id;
    }

    final int getTitleRes() {
        return titleRes;
    }
}
