/*
 * Builds the tab row and content area in code when shown, then swaps the selected fragment's view
 * into the content area. Fragments are added to the manager by tag only, run at once so their
 * views exist, and their views are moved into the dialog. onStop takes the views out and removes
 * every added fragment, so each showing starts with no tab selected. show has to come before any
 * click, since it sets the manager, tag and fragment array that selectTab uses.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lannetia.pokerist.widget.tabs.TabPagerAdapter;

/**
 * A dialog with a row of tabs over the fragment of the selected tab. The tabs and their fragments come from
 * the adapter that {@link #createAdapter(FragmentManager)} makes; the fragments are added to the given manager
 * without a container and their views are shown in the dialog.
 */
public abstract class TabHostFragment extends ThemedCloseDialog {
    private FragmentManager fragmentManager;
    private String tag;
    private Fragment[] fragments;
    private FrameLayout content;
    private LinearLayout tabs;
    /**
     * -1 means no tab is selected, so the first selectTab call always goes ahead.
     */
    private int selectedTab = -1;

    public TabHostFragment(Context context) {
        super(context);
    }

    protected abstract TabPagerAdapter createAdapter(FragmentManager fm);

    public final void show(FragmentManager fm, String tag) {
        this.fragmentManager = fm;
        this.tag = tag;
        final TabPagerAdapter adapter = createAdapter(fm);
        final Context context = getContext();
        final int count = adapter.getCount();
        fragments = new Fragment[count];

        final LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < count; i++) {
            fragments[i] = adapter.getItem(i);
            final Button tab = new Button(context);
            tab.setText(adapter.getPageTitle(i));
            // The index kept in the tag is how onClick tells tab buttons from other views.
            tab.setTag(Integer.valueOf(i));
            tab.setOnClickListener(this);
            // Zero width with weight 1 gives every tab an equal share of the row.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        content = new FrameLayout(context);
        root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // The dialog is 440 by 310 dp, converted to pixels for this device.
        setContentView(root, new ViewGroup.LayoutParams(DimensUtil.dpToPixels(440), DimensUtil.dpToPixels(310)));

        show();
        // With no tabs nothing is selected and the content area stays empty.
        if (count > 0) {
            selectTab(0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof Integer) {
            selectTab(((Integer) v.getTag()).intValue());
        } else {
            super.onClick(v);
        }
    }

    final void selectTab(int index) {
        if (index == selectedTab) {
            return;
        }
        final Fragment fragment = fragments[index];
        if (!fragment.isAdded()) {
            // Each fragment is tagged with the show tag plus its index, as settings0, and
            // executePendingTransactions runs the add now so getView below is already set.
            fragmentManager.beginTransaction().add(fragment, tag + index).commit();
            fragmentManager.executePendingTransactions();
        }
        selectedTab = index;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == index);
        }
        // The old tab's view is detached first, since a view can have only one parent.
        content.removeAllViews();
        final View view = fragment.getView();
        if (view != null) {
            content.addView(view);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        content.removeAllViews();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                transaction.remove(fragment);
            }
        }
        // Allowing state loss keeps the removal from throwing when the activity has already saved
        // its state as the dialog stops.
        transaction.commitAllowingStateLoss();
        selectedTab = -1;
    }
}
