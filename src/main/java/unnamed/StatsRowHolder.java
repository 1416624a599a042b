/*
 * Holds a stats row with a header group carrying three auto-resizing labels and a second group
 * carrying one button, each located by position in the constructor.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lannetia.pokerist.widget.AutoResizeTextView;

public final class StatsRowHolder {

    private final LinearLayout header;
    private final AutoResizeTextView firstText;
    private final AutoResizeTextView secondText;
    private final AutoResizeTextView thirdText;
    private final Button actionButton;

    public StatsRowHolder(final View view) {
        final ViewGroup group = (ViewGroup) view;
        header = (LinearLayout) group.getChildAt(0);
        // The labels start at position 1 of the header, so whatever sits at position 0 is not
        // held.
        firstText = (AutoResizeTextView) ViewTraversal.getDescendant(group, 0, 1);
        secondText = (AutoResizeTextView) ViewTraversal.getDescendant(group, 0, 2);
        thirdText = (AutoResizeTextView) ViewTraversal.getDescendant(group, 0, 3);
        // The button is the first child of the row's second child, separate from the header.
        actionButton = (Button) ViewTraversal.getDescendant(group, 1, 0);
    }

    public final LinearLayout getHeader() {
        return this.header;
    }

    public final AutoResizeTextView getFirstText() {
        return this.firstText;
    }

    public final AutoResizeTextView getSecondText() {
        return this.secondText;
    }

    public final AutoResizeTextView getThirdText() {
        return this.thirdText;
    }

    public final Button getActionButton() {
        return this.actionButton;
    }
}
