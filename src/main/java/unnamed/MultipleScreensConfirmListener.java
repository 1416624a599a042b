/*
 * On OK in the multiple-screens dialog, dismisses the dialog, then saves the value captured when
 * it opened through saveAndNotify, which also posts the change event.
 */
package unnamed;

import android.content.DialogInterface;

final class MultipleScreensConfirmListener implements DialogInterface.OnClickListener {
    private MultipleScreensPreference owner;
    private boolean checked;

    MultipleScreensConfirmListener(MultipleScreensPreference preference, boolean value) {
        this.owner = preference;
        this.checked = value;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.owner.saveAndNotify(this.checked);
    }
}
