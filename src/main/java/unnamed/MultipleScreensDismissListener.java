/*
 * When the confirmation dialog is dismissed, clears the owner's dialog field so the next click on
 * the box or label can open a new dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class MultipleScreensDismissListener implements DialogInterface.OnDismissListener {
    private MultipleScreensPreference owner;

    MultipleScreensDismissListener(MultipleScreensPreference preference) {
        this.owner = preference;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MultipleScreensPreference.clearDialog(this.owner, null);
    }
}
