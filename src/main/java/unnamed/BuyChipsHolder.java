/*
 * Inflates the buy_chips layout and keeps its widgets, plus three nested holders built over
 * sub-trees of the same view tree, so callers set up the whole screen through typed getters. The
 * private constructor does every lookup by child index once; the public one only inflates and
 * delegates.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import com.lannetia.pokerist.widget.HorizontalListView;
import com.lannetia.pokeristPitaya.R;

public final class BuyChipsHolder {

    private final ViewAnimator flipper;
    private final ViewAnimator switcher;
    private final BannerItemHolder itemHolder;
    private final StatsRowHolder statsHolder;
    private final AnimatedPanelHolder footerHolder;
    private final HorizontalListView listView;
    private final LinearLayout footer;
    private final Button closeButton;

    private BuyChipsHolder(final View view) {
        final ViewGroup group = (ViewGroup) view;
        // The root itself is a ViewAnimator, so flipper and the cast group are the same object.
        flipper = (ViewAnimator) group;
        switcher = (ViewAnimator) ViewTraversal.getDescendant(group, 0, 0);
        // The nested holders receive the children under the switcher at positions 0, 1 and 2, so
        // each expects its own child order from that point down.
        itemHolder = new BannerItemHolder(ViewTraversal.getDescendant(group, 0, 0, 0));
        statsHolder = new StatsRowHolder(ViewTraversal.getDescendant(group, 0, 0, 1));
        footerHolder = new AnimatedPanelHolder(ViewTraversal.getDescendant(group, 0, 0, 2));
        listView = (HorizontalListView) ViewTraversal.getDescendant(group, 0, 1);
        footer = (LinearLayout) ViewTraversal.getDescendant(group, 0, 2);
        group.getChildAt(1);
        ViewTraversal.getDescendant(group, 1, 1);
        closeButton = (Button) group.getChildAt(2);
    }

    public BuyChipsHolder(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToRoot) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent,
        // which the private constructor needs because it casts that root to ViewAnimator; parent
        // only supplies layout parameters.
        this(inflater.inflate(R.layout.buy_chips, parent, false));
    }

    public final ViewAnimator getFlipper() {
        return this.flipper;
    }

    public final ViewAnimator getSwitcher() {
        return this.switcher;
    }

    public final BannerItemHolder getItemHolder() {
        return this.itemHolder;
    }

    public final StatsRowHolder getStatsHolder() {
        return this.statsHolder;
    }

    public final AnimatedPanelHolder getFooterHolder() {
        return this.footerHolder;
    }

    public final HorizontalListView getListView() {
        return this.listView;
    }

    public final LinearLayout getFooter() {
        return this.footer;
    }

    public final Button getCloseButton() {
        return this.closeButton;
    }
}
