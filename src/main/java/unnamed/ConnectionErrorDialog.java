/*
 * Connection-error prompt with two buttons: Retry calls the subclass's onRetry, and the other
 * button opens a system settings screen. Every click dismisses the dialog first and then acts on
 * the button that was pressed.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.lannetia.pokeristPitaya.R;

public abstract class ConnectionErrorDialog extends BaseDialog implements DialogInterface.OnClickListener {
    public ConnectionErrorDialog(final Context context) {
        super(context);
        setTitle(R.string.connection_error_title);
        setMessage(R.string.connection_error_message);
        setPositiveButton(R.string.Retry, this);
        setNegativeButton(R.string.connection_error_open_settings, this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
            onRetry();
            break;
        case DialogInterface.BUTTON_NEGATIVE:
            Intent intent;
            // Devices below API 14 open the wireless settings page; newer ones open the general
            // settings screen.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            } else {
                intent = new Intent(Settings.ACTION_SETTINGS);
            }
            getContext().startActivity(intent);
            break;
        }
    }

    /**
     * Runs after the dialog has been dismissed, when the user presses Retry.
     */
    protected abstract void onRetry();
}
