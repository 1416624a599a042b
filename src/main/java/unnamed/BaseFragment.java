package unnamed;

import android.support.v4.app.Fragment;

/**
 * Fragment told when it becomes active (resumed and visible to the user, e.g. as
 * the selected page of a tab pager) and when it stops being so.
 */
public abstract class BaseFragment extends Fragment {
    private boolean resumed;
    /**
     * Starts true because only pagers call setUserVisibleHint; outside a pager, being resumed
     * alone makes the fragment active.
     */
    private boolean userVisible = true;
    private boolean active;

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateActive();
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause, so onDeactivate runs while the fragment is still resumed.
        resumed = false;
        updateActive();
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        updateActive();
    }

    private void updateActive() {
        final boolean nowActive = resumed && userVisible;
        // Callbacks fire only on a change, so repeated hints or resumes do not fire them twice.
        if (nowActive != active) {
            active = nowActive;
            if (nowActive) {
                onActivate();
            } else {
                onDeactivate();
            }
        }
    }

    public final boolean isInBackground() {
        return !active;
    }

    protected void onActivate() {
    }

    protected void onDeactivate() {
    }
}
