package unnamed;

import android.support.v4.app.Fragment;

public final class FragmentLauncher
    extends FragmentDialog
{

    private final Callback listener;

    public FragmentLauncher(Fragment parent, Callback callback) {
        super(parent.d());
        listener = callback;
    }

    @Override
    protected final Fragment bindCloseButton() {
        Fragment fragment = new LauncherFragment(this);
        ((BaseFragment) fragment).setCallback(listener);
        return fragment;
    }
}
