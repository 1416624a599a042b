/*
 * Review prompt dialog with its show rule. shouldShow stores a start amount of chips on its first
 * call and later answers true once the total reaches twice that amount. onStart marks the prompt
 * as shown, so from then on shouldShow answers false. Both use the private preferences file named
 * by PREFS.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

/**
 * Asks once for a review in the store, when the player has doubled the chips he had
 * the first time he left a table.
 */
public final class ReviewDialog extends BaseDialog {

    private static final String PREFS = "ReviewDialog";

    public ReviewDialog(final Context context) {
        super(context);
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.Love_Pokerist_);
        setMessage(getContext().getString(R.string.Rate_us_on_Google_Play_));
        setPositiveButton(R.string.Yes, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                // The dialog is dismissed first; then the store's details page for this app's
                // package is opened, and a device with no app for it simply gets nothing.
                dialog.dismiss();
                final Context context = getContext();
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName())));
                } catch (android.content.ActivityNotFoundException e) {
                    // no app can open store links on this device
                }
            }
        });
        setNegativeButton(R.string.Not_Now, null);
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // The flag is written on start, not on a button, so any display counts, even one closed
        // with Not Now or back.
        getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("shown", true).commit();
    }

    public static boolean shouldShow(GameApplication app, final long totalAmount) {
        final SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean("shown", false)) {
            return false;
        }
        final long startAmount = prefs.getLong("startAmount", 0);
        // Example: a first total of 500 stores 500 and returns false; a later total of 1000
        // returns true. A first total of 0 stores 1, and the max keeps the stored value positive
        // so it is not recorded again.
        if (startAmount <= 0) {
            prefs.edit().putLong("startAmount", Math.max(1L, totalAmount)).commit();
            return false;
        }
        return totalAmount >= 2 * startAmount;
    }
}
