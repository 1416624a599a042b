/*
 * Runnable that marks the held fragment shown when it runs; the single-stack presenter posts it
 * through a Handler right after pushing the fragment.
 */
package unnamed;

import com.lannetia.pokerist.BaseGameFragment;

final class FragmentShowTask implements Runnable {
    private BaseGameFragment fragment;
    FragmentShowTask(final SingleStackPresenter p,final BaseGameFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void run() {
        this.fragment.setShown(true);
    }
}
