package unnamed;

import android.support.v4.app.Fragment;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.widget.tabs.TabPagerAdapter;

final class SettingsTabAdapter extends TabPagerAdapter {
    private SettingsTabsFragment owner;

    SettingsTabAdapter(SettingsTabsFragment fragment, android.support.v4.app.m fm) {
        super(fm);
        this.owner = fragment;
    }

    @Override
    public final long c(int position) {
        return SettingsTab.values()[position].getId();
    }

    @Override
    public final CharSequence a(int position) {
        return SettingsTab.values()[position].getTitle(this.owner.e());
    }

    @Override
    public final Fragment b(int position) {
        return SettingsTab.values()[position]
                .createFragment((BaseGameActivity) this.owner.d());
    }

    @Override
    public final int a() {
        return SettingsTab.values().length;
    }
}
