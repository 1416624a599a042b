/*
 * When the localization confirmation dialog is cancelled, toggles the owner's check box back,
 * undoing the toggle the click made, so nothing is saved.
 */
package unnamed;

import android.content.DialogInterface;

final class LocalizationCancelListener implements DialogInterface.OnCancelListener {
    private LocalizationPreference owner;

    LocalizationCancelListener(LocalizationPreference preference) {
        this.owner = preference;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.owner.checkBox.toggle();
    }
}
