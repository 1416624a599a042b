/*
 * Inflates the achievements screen and caches its views: a ViewAnimator as the root's first child,
 * plus a caption and a grid reached through ViewTraversal.getDescendant with index paths starting
 * at the animator's position 0. The caller gets the inflated FrameLayout from getRoot and adds it
 * to a parent itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.lannetia.pokeristPitaya.R;

public final class AchievementsViewHolder {
    // The inflated view is never attached to the parent here.
    public AchievementsViewHolder(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        this(inflater.inflate(R.layout.achievements, parent, false));
    }

    private AchievementsViewHolder(View root) {
        final ViewGroup _root = (ViewGroup)root;
        this.root = (FrameLayout)root;
        animator = (ViewAnimator)_root.getChildAt(0);
        // The caption and grid depend on the index paths 0,1 and 0,2 matching the layout, or these
        // casts fail.
        caption = (TextView)ViewTraversal.getDescendant(_root, 0, 1);
        grid = (GridView)ViewTraversal.getDescendant(_root, 0, 2);
    }

    public final FrameLayout getRoot() {
        return root;
    }
    public final ViewAnimator getAnimator() {
        return animator;
    }

    public final TextView getCaption() {
        return caption;
    }

    public final GridView getGrid() {
        return grid;
    }

    private final FrameLayout root;
    private final ViewAnimator animator;
    private final TextView caption;
    private final GridView grid;
}
