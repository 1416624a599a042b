/*
 * Runnable that, when run, calls onVisibilityChanged(false) on the held fragment; the side-by-side
 * panel navigator posts it to the common view after putting a fragment on top while the empty view
 * is shown.
 */
package unnamed;

import com.lannetia.pokerist.BaseGameFragment;

final class FragmentOpenTask implements Runnable {
    private final BaseGameFragment fragment;
    public FragmentOpenTask(final BaseGameFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public final void run() {
        this.fragment.onVisibilityChanged(false);
    }
}
