/*
 * Popup saying a downloaded update is ready to install, with the app name inserted into its text.
 * Tapping it cancels the popup and starts installation through InstallPopupClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lannetia.pokeristPitaya.R;
import com.lannetia.pokerist.BaseGameActivity;

public final class UpdateAvailablePopup extends Popup {
    public UpdateAvailablePopup(BaseGameActivity activity) {
        super(activity);
    }
    
    @Override
    public final void inflateContent(Context context) {
        inflateLayout(R.layout.update_available);
        View contentView = getContentView();
        ((TextView) contentView.findViewById(R.id.Text)).setText(
                context.getString(R.string.ready_to_install_popup, context.getText(R.string.app_name)));
        // The whole content view is the tap target, not just the text.
        contentView.setOnClickListener(new InstallPopupClickListener(this, context));
    }

    /**
     * Returns 5000 ms as the popup duration.
     */
    @Override
    public final long getDuration() {
        return 5000L;
    }
}
