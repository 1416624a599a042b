/*
 * When the theme dialog is cancelled, restores the earlier selection. selectedView is the
 * previously chosen view and otherView the newly chosen one; revertSelection selects the first
 * again and clears the second.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.ImageView;

final class ThemeCancelListener implements DialogInterface.OnCancelListener {
    private ThemePreference owner;
    private ImageView selectedView;
    private ImageView otherView;

    ThemeCancelListener(ThemePreference preference, ImageView selected,
                        ImageView other) {
        this.owner = preference;
        this.selectedView = selected;
        this.otherView = other;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ThemePreference.revertSelection(this.owner,
                this.selectedView, this.otherView);
    }
}
