/*
 * Popup announcing that a new version is available, with the app name inserted into its text. It
 * reuses the update_available layout, and a tap cancels it and posts a PopupDismissedEvent through
 * NotificationPopupClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lannetia.pokeristPitaya.R;
import com.lannetia.pokerist.BaseGameActivity;

public final class UpdateNotificationPopup extends Popup {
    public UpdateNotificationPopup(BaseGameActivity activity) {
        super(activity);
    }

    @Override
    public final void inflateContent(Context context) {
        inflateLayout(R.layout.update_available);
        View contentView = getContentView();
        ((TextView) contentView.findViewById(R.id.Text)).setText(
                context.getString(R.string.new_version_available_popup, context.getText(R.string.app_name)));
        contentView.setOnClickListener(new NotificationPopupClickListener(this));
    }

    /**
     * Returns 5000 ms, the same duration as UpdateAvailablePopup.
     */
    @Override
    public final long getDuration() {
        return 5000L;
    }
}
