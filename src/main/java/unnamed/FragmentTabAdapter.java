package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter of the fragments of a tab host; each tab has a stable id.
 */
public abstract class FragmentTabAdapter extends FragmentPagerAdapter {
    protected FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract long getItemId(int position);
}
