/*
 * Lets a label stand in for its check box: a click on the label calls performClick, which toggles
 * the box and fires the box's own listener.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

final class CheckBoxLabelClickListener implements View.OnClickListener {
    private final CheckBox checkBox;

    public CheckBoxLabelClickListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        this.checkBox.performClick();
    }
}
