/*
 * When the multiple-screens confirmation is cancelled, toggles the owner's check box once to
 * reverse its shown state; nothing is saved.
 */
package unnamed;

import android.content.DialogInterface;

final class MultipleScreensCancelListener implements DialogInterface.OnCancelListener {
    private MultipleScreensPreference owner;

    MultipleScreensCancelListener(MultipleScreensPreference preference) {
        this.owner = preference;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.owner.checkBox.toggle();
    }
}
