/*
 * When the tutorial dialog is dismissed, clears the owner's dialog field so the owner's clicks can
 * open a dialog again.
 */
package unnamed;

import android.content.DialogInterface;

final class TutorialDismissListener implements DialogInterface.OnDismissListener {
    private MultipleScreensPreference owner;

    TutorialDismissListener(MultipleScreensPreference preference) {
        this.owner = preference;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MultipleScreensPreference.clearDialog(this.owner, null);
    }
}
