package unnamed;

import android.support.v4.app.Fragment;

final class GeneralTabAdapter extends FragmentTabAdapter {
    private SettingsKeys owner;

    GeneralTabAdapter(SettingsKeys keys, android.support.v4.app.m fm) {
        super(fm);
        this.owner = keys;
    }

    @Override
    public final long c(int position) {
        return GeneralTab.values()[position].getId();
    }

    @Override
    public final CharSequence a(int position) {
        return GeneralTab.values()[position].getTitle(this.owner.getContext().getResources());
    }

    @Override
    public final Fragment b(int position) {
        return GeneralTab.values()[position].createFragment();
    }

    @Override
    public final int a() {
        return GeneralTab.values().length;
    }
}
