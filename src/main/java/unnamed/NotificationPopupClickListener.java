package unnamed;

import android.view.View;

final class NotificationPopupClickListener implements View.OnClickListener {
    private UpdateNotificationPopup popup;

    NotificationPopupClickListener(UpdateNotificationPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        view.setClickable(false);
        popup.activity.getOverlay().remove(popup);
        EventBus.getDefault().post(new PopupDismissedEvent());
    }
}
