/*
 * Tap handler of UpdateAvailablePopup: disables the view against repeat taps, removes the popup
 * from the activity overlay, then opens the downloaded package for installation.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class InstallPopupClickListener implements View.OnClickListener {
    private Context context;
    private UpdateAvailablePopup popup;

    InstallPopupClickListener(UpdateAvailablePopup popup, Context context) {
        this.popup = popup;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        view.setClickable(false);
        popup.activity.getOverlay().cancelPopup(popup);
        UpdateManager.installUpdate(context);
    }
}
