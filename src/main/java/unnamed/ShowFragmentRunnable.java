/*
 * Posted by FragmentDialog after the fragment is committed. It shows the dialog, which sets up its
 * content and so creates R.id.Root, then inserts the fragment's view as that container's first
 * child.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.lannetia.pokeristPitaya.R;

final class ShowFragmentRunnable implements Runnable {
    private FragmentDialog dialog;
    private Fragment fragment;

    ShowFragmentRunnable(final FragmentDialog dialog, final Fragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        dialog.show();
        final ViewGroup root = (ViewGroup) dialog.findViewById(R.id.Root);
        root.addView(fragment.getView(), 0);
    }
}
