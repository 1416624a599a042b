/*
 * Keeps a LinearLayout and its first two children as left and right labels, read once at
 * construction.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TwoLabelHolder {

    private final LinearLayout root;
    private final TextView leftText;
    private final TextView rightText;

    public TwoLabelHolder(final View view) {
        final ViewGroup group = (ViewGroup) view;
        root = (LinearLayout) group;
        // Left and right follow child order 0 and 1; with fewer children getChildAt returns null
        // and the field stays null.
        leftText = (TextView) group.getChildAt(0);
        rightText = (TextView) group.getChildAt(1);
    }

    public final LinearLayout getRoot() {
        return this.root;
    }

    public final TextView getLeftText() {
        return this.leftText;
    }

    public final TextView getRightText() {
        return this.rightText;
    }
}
