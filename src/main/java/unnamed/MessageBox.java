/*
 * Static helper. show does nothing when the fragment has no activity or its activity is finishing,
 * so no dialog is built for a window that is going away.
 */
package unnamed;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Shows a plain message with an OK button over a fragment's activity.
 */
public final class MessageBox {

    /**
     * Not instantiable; use show.
     */
    private MessageBox() {
    }

    public static void show(Fragment fragment, CharSequence title, CharSequence message) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
