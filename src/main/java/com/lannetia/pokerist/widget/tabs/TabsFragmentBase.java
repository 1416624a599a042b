/*
 * onCreateView builds a vertical layout with a tab row above a pager that fills the rest.
 * onViewCreated installs the subclass's adapter, moves to a tab asked for too early, adds one
 * equal-width button per page and marks the current one. run fires runPendingAction once the
 * current page's fragment can be found. It is posted from onViewCreated and called again on each
 * page selection. onDestroyView removes the page fragments and drops the views, so every getter
 * answers null until a new view is made.
 */
package com.lannetia.pokerist.widget.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

// Pages under a row of tabs; a touch on the tab of the page shown is a touch on the title.
public abstract class TabsFragmentBase extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener, Runnable {
    private ViewPager pager;
    private TabPagerAdapter adapter;
    private LinearLayout tabs;
    /**
     * Index asked for through selectTab before the pager existed; -1 means none.
     */
    private int pendingTab = -1;

    protected abstract TabPagerAdapter createAdapter();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        final LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        this.tabs = new LinearLayout(context);
        this.tabs.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(this.tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final ViewPager pager = new ViewPager(context);
        // The adapter builds fragment tags from this id, so it must be set before the adapter is
        // installed.
        pager.setId(View.generateViewId());
        // Height 0 with weight 1 makes the pager take all the height the tab row leaves.
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        return root;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Drawable background = createBackground(getActivity());
        if (background != null) {
            view.setBackgroundDrawable(background);
        }
        // Subclasses with a layout of their own can override findViewPager to locate their pager.
        this.pager = findViewPager(view);
        if (this.tabs == null) {
            // a layout of its own holds the tab row above its pager
            this.tabs = (LinearLayout)((ViewGroup)this.pager.getParent()).getChildAt(0);
        }
        this.adapter = createAdapter();
        this.pager.setAdapter(this.adapter);
        // The pending tab is applied before the listener is set, so it raises no onPageSelected;
        // the explicit call below marks its tab instead.
        if (this.pendingTab >= 0) {
            this.pager.setCurrentItem(this.pendingTab);
            this.pendingTab = -1;
        }
        this.pager.setOnPageChangeListener(this);
        if (this.tabs != null) {
            for (int i = 0; i < this.adapter.getCount(); ++i) {
                final Button tab = new Button(getActivity());
                tab.setText(this.adapter.getPageTitle(i));
                // The page index, read back by onClick.
                tab.setTag(Integer.valueOf(i));
                tab.setOnClickListener(this);
                // Width 0 with weight 1 gives every tab an equal share of the row.
                this.tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            }
            // Marks the current tab and tries the pending action straight away.
            onPageSelected(this.pager.getCurrentItem());
        }
        // Posted so the check runs after the pager has laid out and its adapter has committed the
        // first pages.
        this.pager.post(this);
    }

    @Override
    public void onDestroyView() {
        // the pages go with their pager: a pager made again makes them again (a closed activity takes them all)
        if (!getActivity().isDestroyed()) {
            // Each page is found by its tag under the current pager id and removed in one
            // transaction.
            final FragmentTransaction transaction = getFragmentManager().beginTransaction();
            for (int i = 0; i < this.adapter.getCount(); ++i) {
                final Fragment page = getFragmentAt(i);
                if (page != null) {
                    transaction.remove(page);
                }
            }
            transaction.commitAllowingStateLoss();
        }
        // Cleared so that getFragmentAt, isPagerReady and selectTab treat the fragment as having
        // no pages until a new view is created.
        this.pager = null;
        this.adapter = null;
        this.tabs = null;
        super.onDestroyView();
    }

    protected ViewPager findViewPager(final View view) {
        // the fragment manager hands over the view wrapped in a frame of its own
        return (ViewPager)((ViewGroup)this.tabs.getParent()).getChildAt(1);
    }

    protected Drawable createBackground(final Context context) {
        return null;
    }

    // something asked for before the pages were there
    protected void runPendingAction() {
    }

    protected void onTitleClicked() {
    }

    public final void selectTab(final int index) {
        if (this.pager != null) {
            this.pager.setCurrentItem(index);
        }
        else {
            // asked for before the pages are there
            this.pendingTab = index;
        }
    }

    public final Fragment getFragmentAt(final int index) {
        // Null while there is no pager.
        return this.pager == null ? null : this.adapter.findItem(this.pager.getId(), index);
    }

    public final boolean isPagerReady() {
        // The first pages are added by a commit that runs later, so this can be false right after
        // the adapter is set; the posted run and later page selections retry.
        return this.pager != null && getFragmentAt(this.pager.getCurrentItem()) != null;
    }

    @Override
    public final void run() {
        // Runs on every page selection, so runPendingAction can be called more than once and
        // should do nothing when nothing is pending.
        if (isPagerReady()) {
            runPendingAction();
        }
    }

    @Override
    public final void onClick(final View tab) {
        final int index = ((Integer)tab.getTag()).intValue();
        // Tabs are indexed like the pages.
        if (this.pager != null && index == this.pager.getCurrentItem()) {
            onTitleClicked();
        }
        else {
            selectTab(index);
        }
    }

    @Override
    public final void onPageSelected(final int position) {
        // Child i of the tab row is the tab of page i.
        if (this.tabs != null) {
            for (int i = 0; i < this.tabs.getChildCount(); ++i) {
                this.tabs.getChildAt(i).setSelected(i == position);
            }
        }
        run();
    }

    @Override
    public final void onPageScrolled(final int position, final float offset, final int offsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }
}
