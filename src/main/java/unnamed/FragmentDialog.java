/*
 * Dialog that hosts a support-library fragment inside its R.id.Root container. showFragment adds
 * the fragment to the given manager and commits. It then posts a ShowFragmentRunnable, which shows
 * the dialog and inserts the fragment's view on a later pass of the main loop. isShowing reports
 * the shown flag rather than the window state, so a second showFragment while a show is pending
 * does nothing. onStop undoes all of this: it removes the fragment from its manager and its view
 * from the root, then clears the flag.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannetia.pokeristPitaya.R;

public abstract class FragmentDialog extends ThemedCloseDialog {
    /**
     * Handler on the creating thread's looper, used to run the show step after the fragment
     * transaction has been committed.
     */
    private final Handler handler = new Handler();
    /**
     * Created lazily by the first showFragment and reused by later calls.
     */
    private Fragment fragment;
    private boolean shown;

    public FragmentDialog(Context ctx) {
        super(ctx);
    }

    protected ViewGroup.LayoutParams createLayoutParams() {
        // Default size is 440 by 310 dp, converted to pixels; subclasses may override it.
        return new ViewGroup.LayoutParams(DimensUtil.dpToPixels(440), DimensUtil.dpToPixels(310));
    }

    protected View createContentView(final LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_dialog, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        setContentView(createContentView(inflater), createLayoutParams());
    }

    /**
     * Show dialog with fragment without tag.
     *
     * @param manager fragment manager.
     */
    public final void showFragment(android.support.v4.app.FragmentManager manager) {
        showFragment(manager, null);
    }

    /**
     * Show dialog with fragment.
     *
     * @param manager fragment manager.
     * @param tag     fragment tag.
     */
    public final void showFragment(final android.support.v4.app.FragmentManager manager, String tag) {
        // The shown flag is set here, before the deferred show runs, so repeat calls are ignored
        // until onStop clears it.
        if (!isShowing()) {
            shown = true;
            android.support.v4.app.FragmentTransaction transaction = manager.beginTransaction();
            Fragment fragment;
            if (this.fragment == null) {
                fragment = createFragment();
                this.fragment = fragment;
            } else {
                fragment = this.fragment;
            }
            transaction.add(fragment, tag);
            transaction.commit();
            // Deferred so the committed transaction can create the fragment's view before that
            // view is attached to the dialog.
            handler.post(new ShowFragmentRunnable(this, fragment));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (fragment instanceof DialogHostedFragment) {
            ((DialogHostedFragment) fragment).onDialogStarted();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (fragment instanceof DialogHostedFragment) {
            ((DialogHostedFragment) fragment).onDialogStopped();
        }
        // The fragment may no longer belong to any manager; in that case only its view is removed.
        android.support.v4.app.FragmentManager fragmentManager = fragment.getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
        shown = false;
        // ShowFragmentRunnable added the fragment's view here; removing it lets the same view be
        // added again on the next show.
        final ViewGroup root = (ViewGroup) findViewById(R.id.Root);
        root.removeView(fragment.getView());
    }

    @Override
    public boolean isShowing() {
        return shown;
    }

    protected abstract Fragment createFragment();
}
