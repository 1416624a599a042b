/*
 * instantiateItem and destroyItem gather their attach, add and detach calls into one shared
 * transaction, which finishUpdate commits and clears at the end of each update. A page is looked
 * up by its tag first, so a page seen before is attached again and getItem is asked only for pages
 * never made. setPrimaryItem keeps the options menu visible on the primary fragment alone.
 */
package com.lannetia.pokerist.widget.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

// Pages that are fragments, kept in the fragment manager under a tag made of the pager and the page's id:
// a page that goes out of sight is detached, not destroyed.
public abstract class TabPagerAdapter extends PagerAdapter {
    private final FragmentManager manager;
    /**
     * Open transaction of the current update, or null between updates; created lazily by whichever
     * of instantiateItem or destroyItem runs first.
     */
    private FragmentTransaction transaction;
    private Fragment primary;

    public TabPagerAdapter(final FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    /**
     * By default the id is the position, so the tag of a page moves with its position; overriding
     * this keeps a page's tag stable across reorders.
     */
    public long getItemId(final int position) {
        return position;
    }

    /**
     * Example: pager id 5 and item id 2 give the tag "android:switcher:5:2".
     */
    static String makeFragmentName(final int viewId, final long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Null for a page never instantiated under this pager id, and possibly while its adding
     * transaction has been committed but not yet run.
     */
    final Fragment findItem(final int viewId, final int position) {
        return this.manager.findFragmentByTag(makeFragmentName(viewId, getItemId(position)));
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        if (this.transaction == null) {
            this.transaction = this.manager.beginTransaction();
        }
        final String name = makeFragmentName(container.getId(), getItemId(position));
        Fragment fragment = this.manager.findFragmentByTag(name);
        // A fragment detached earlier keeps its tag, so it is attached again with its state
        // instead of being rebuilt.
        if (fragment != null) {
            this.transaction.attach(fragment);
        }
        else {
            fragment = getItem(position);
            this.transaction.add(container.getId(), fragment, name);
        }
        // Every page but the primary starts with its menu hidden, so menus of off-screen pages do
        // not show.
        if (fragment != this.primary) {
            fragment.setMenuVisibility(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        if (this.transaction == null) {
            this.transaction = this.manager.beginTransaction();
        }
        // Detaching keeps the fragment in the manager under its tag, so a later instantiateItem
        // for the same page finds and reattaches it.
        this.transaction.detach((Fragment)object);
    }

    @Override
    public void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
        final Fragment fragment = (Fragment)object;
        if (fragment != this.primary) {
            if (this.primary != null) {
                this.primary.setMenuVisibility(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
            }
            this.primary = fragment;
        }
    }

    @Override
    public void finishUpdate(final ViewGroup container) {
        if (this.transaction != null) {
            // committed, not executed here: the pager may be set up while the fragment manager runs a transaction
            this.transaction.commitAllowingStateLoss();
            this.transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return ((Fragment)object).getView() == view;
    }
}
