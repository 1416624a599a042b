/*
 * FragmentDialog bound to the parent fragment's activity, whose content is a LauncherFragment
 * carrying the callback item; dismissing that fragment dismisses this dialog.
 */
package unnamed;

import android.support.v4.app.Fragment;

public final class FragmentLauncher
    extends FragmentDialog
{

    private final ContentItem listener;

    public FragmentLauncher(Fragment parent, ContentItem callback) {
        super(parent.getActivity());
        listener = callback;
    }

    @Override
    protected final Fragment createFragment() {
        Fragment fragment = new LauncherFragment(this);
        ((ContentFragment) fragment).setItem(listener);
        return fragment;
    }
}
