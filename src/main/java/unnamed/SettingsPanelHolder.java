/*
 * Holds a settings panel whose LinearLayout root has a ViewAnimator first and an image second.
 * Under the animator, four buttons, four check boxes, a title and an action area with a message, a
 * nested animator and a progress bar are each resolved by index path, once per holder, in the
 * constructor.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

public class SettingsPanelHolder {

    private final LinearLayout root;
    private final ViewAnimator flipper;
    private final Button btnA;
    private final Button btnB;
    private final Button btnC;
    private final Button btnD;
    private final CheckBox checkA;
    private final CheckBox checkB;
    private final CheckBox checkC;
    private final CheckBox checkD;
    private final TextView titleText;
    private final Button actionButton;
    private final TextView messageText;
    private final ViewAnimator panelFlipper;
    private final ProgressBar progressBar;
    private final ImageView icon;

    public SettingsPanelHolder(View view) {
        ViewGroup group = (ViewGroup) view;
        root = (LinearLayout) view;
        flipper = (ViewAnimator) group.getChildAt(0);
        // The buttons come from the flipper's second child at positions 0, 2, 3 and 4; position 1
        // is not read, so the four fields do not map to consecutive indices.
        btnA = (Button) ViewTraversal.getDescendant(group, 0, 1, 0);
        btnB = (Button) ViewTraversal.getDescendant(group, 0, 1, 2);
        btnC = (Button) ViewTraversal.getDescendant(group, 0, 1, 3);
        btnD = (Button) ViewTraversal.getDescendant(group, 0, 1, 4);
        // The check boxes fill positions 0 to 3 of the flipper's third child with no gap.
        checkA = (CheckBox) ViewTraversal.getDescendant(group, 0, 2, 0);
        checkB = (CheckBox) ViewTraversal.getDescendant(group, 0, 2, 1);
        checkC = (CheckBox) ViewTraversal.getDescendant(group, 0, 2, 2);
        checkD = (CheckBox) ViewTraversal.getDescendant(group, 0, 2, 3);
        titleText = (TextView) ViewTraversal.getDescendant(group, 0, 3);
        // The flipper's fifth child (index 4) holds the action button, the message label and a
        // nested animator, in that order.
        actionButton = (Button) ViewTraversal.getDescendant(group, 0, 4, 0);
        messageText = (TextView) ViewTraversal.getDescendant(group, 0, 4, 1);
        panelFlipper = (ViewAnimator) ViewTraversal.getDescendant(group, 0, 4, 2);
        // The progress bar is the nested animator's second child, so it is one of that animator's
        // pages.
        progressBar = (ProgressBar) ViewTraversal.getDescendant(group, 0, 4, 2, 1);
        // The icon is the root's second direct child, outside the flipper, so which page the
        // flipper shows does not affect it.
        icon = (ImageView) group.getChildAt(1);
    }

    public final LinearLayout getRoot() {
        return this.root;
    }

    public final ViewAnimator getFlipper() {
        return this.flipper;
    }

    public final Button getBtnA() {
        return this.btnA;
    }

    public final Button getBtnB() {
        return this.btnB;
    }

    public final Button getBtnC() {
        return this.btnC;
    }

    public final Button getBtnD() {
        return this.btnD;
    }

    public final CheckBox getCheckA() {
        return this.checkA;
    }

    public final CheckBox getCheckB() {
        return this.checkB;
    }

    public final CheckBox getCheckC() {
        return this.checkC;
    }

    public final CheckBox getCheckD() {
        return this.checkD;
    }

    public final TextView getTitleText() {
        return this.titleText;
    }

    public final Button getActionButton() {
        return this.actionButton;
    }

    public final TextView getMessageText() {
        return this.messageText;
    }

    public final ViewAnimator getPanelFlipper() {
        return this.panelFlipper;
    }

    public final ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public final ImageView getIcon() {
        return this.icon;
    }
}
