/*
 * On OK in the theme dialog, dismisses it, then stores vip under the current player's VIP-theme
 * key and posts a PreferenceChangedEvent through savePreference.
 */
package unnamed;

import android.content.DialogInterface;

final class ThemeConfirmListener implements DialogInterface.OnClickListener {
    private ThemePreference owner;
    private boolean vip;

    ThemeConfirmListener(ThemePreference preference, boolean isVip) {
        this.owner = preference;
        this.vip = isVip;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        ThemePreference.savePreference(this.owner, SettingsKeys.vipThemeKey(this.owner.app), this.vip);
    }
}
