/*
 * Confirms a localization change: closes the dialog, then passes the check box state captured when
 * the dialog opened to saveAndNotify, which stores it and posts the change event.
 */
package unnamed;

import android.content.DialogInterface;

final class LocalizationConfirmListener implements DialogInterface.OnClickListener {
    private LocalizationPreference owner;
    private boolean checked;

    LocalizationConfirmListener(LocalizationPreference preference, boolean value) {
        this.owner = preference;
        this.checked = value;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.owner.saveAndNotify(this.checked);
    }
}
