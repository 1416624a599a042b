/*
 * Tap handler of UpdateNotificationPopup: blocks repeat taps, removes the popup from the overlay
 * and posts a PopupDismissedEvent on the default EventBus for any subscriber.
 */
package unnamed;

import android.view.View;
import de.greenrobot.event.EventBus;

final class NotificationPopupClickListener implements View.OnClickListener {
    private UpdateNotificationPopup popup;

    NotificationPopupClickListener(UpdateNotificationPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        view.setClickable(false);
        popup.activity.getOverlay().cancelPopup(popup);
        EventBus.getDefault().post(new PopupDismissedEvent());
    }
}
