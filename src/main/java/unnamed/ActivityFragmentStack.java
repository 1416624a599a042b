package unnamed;

import android.support.v4.app.FragmentActivity;

// The one fragment stack of the single-stack game screen.
public final class ActivityFragmentStack extends FragmentStack {
    public ActivityFragmentStack(final FragmentActivity activity, final int containerId, final int rootId) {
        // Uses the activity's support fragment manager, not a child fragment manager.
        super(activity.getSupportFragmentManager(), containerId, rootId);
    }
}
