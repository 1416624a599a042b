/*
 * Banner fragment that removes itself with transition 4099 once dismissed, doing nothing if it has
 * no FragmentManager.
 */
package unnamed;

final class BannerFragment extends AnimatedFragment {

    @Override
    protected final void onDismissed() {
        android.support.v4.app.FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null)
            return;
        fragmentManager.beginTransaction().remove(this).setTransition(4099).commitAllowingStateLoss();
    }
}
