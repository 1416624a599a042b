/*
 * Caches three child views of one inflated banner row so callers reach them without repeated
 * lookups; the constructor resolves them once by child position, so the layout's child order must
 * match these indices.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lannetia.pokerist.widget.HTTPImageView;

public final class BannerItemHolder {

    private final TextView label;
    private final HTTPImageView banner;
    private final Button actionButton;

    /**
     * The view must be a ViewGroup, and a different widget type at any looked-up position makes
     * its cast throw ClassCastException during construction.
     */
    public BannerItemHolder(final View view) {
        final ViewGroup group = (ViewGroup) view;
        label = (TextView) group.getChildAt(0);
        banner = (HTTPImageView) ViewTraversal.getDescendant(group, 1, 0);
        actionButton = (Button) ViewTraversal.getDescendant(group, 1, 1);
    }

    public final TextView getLabel() {
        return this.label;
    }

    public final HTTPImageView getBanner() {
        return this.banner;
    }

    public final Button getActionButton() {
        return this.actionButton;
    }
}
