/*
 * Rate-us prompt plus the static bookkeeping that decides when to show it, all kept in the private
 * RateDialog shared preferences. recordInstallTime and updateMaxAmount store the first launch time
 * and the highest chip amount reported. shouldShowRateDialog combines those with an enabled flag
 * and the day the dialog was last shown. Showing the dialog stamps the current day. The
 * package-level helpers let other classes open the store page, log an action or turn the prompt
 * off.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

public final class RateDialog extends BaseDialog {

    // Opens this application's page in the store.
    static void openStorePage(final RateDialog dialog) {
        final Context context = dialog.getContext();
        final String packageName = context.getApplicationContext().getPackageName();
        try {
            // The market: URI names this package; if no installed app handles it, the exception is
            // ignored and nothing opens.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // no app can open store links on this device
        }
    }

    static void trackAction(final RateDialog dialog, final String action) {
        dialog.logEvent(action);
    }

    static void disableRateDialog(final RateDialog dialog) {
        // Once this is false, shouldShowRateDialog returns false from then on.
        dialog.getContext().getSharedPreferences("RateDialog", Context.MODE_PRIVATE).edit().putBoolean("isEnabled", false).commit();
    }

    public RateDialog(final Context context) {
        super(context);
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.Love_Pokerist_);
        setMessage(new StringBuilder()
                .append("")
                .append(getContext().getString(R.string.Rate_us_on_Google_Play_))
                .toString());
        setPositiveButton(R.string.Yes, new RateDialogYesListener(this));
        setNegativeButton(R.string.Do_not_show_again_, new RateDialogNeverListener(this));
        addButton(getContext().getText(R.string.Not_Now), new RateDialogNotNowListener(this));
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // Integer division by a day's milliseconds, so 90,000,000 ms gives day 1. Storing it
        // blocks a second show on the same day.
        final long daysSince1970 = System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS;
        final SharedPreferences prefs = getContext().getSharedPreferences("RateDialog", Context.MODE_PRIVATE);
        prefs.edit().putLong("daysSince1970", daysSince1970).commit();
        logEvent("Show");
    }

    private void logEvent(final String topic) {
        final Context ctx = getContext().getApplicationContext();
        ((GameApplication) ctx).getTracker().a("RateUs", topic, null, Long.valueOf(0L));
    }

    public static boolean shouldShowRateDialog(GameApplication app, final long referenceAmount, final long userMaxChipsCount) {
        final SharedPreferences prefs = app.getSharedPreferences("RateDialog", Context.MODE_PRIVATE);
        // Defaults to 0 if never recorded, which makes the age test below pass.
        final long installTime = prefs.getLong("installTime", 0);
        final long currentTime = System.currentTimeMillis();
        final long daysSince1970 = currentTime / DateUtils.DAY_IN_MILLIS;
        // Example: installed 6 days ago, not yet shown today, reference 5,000, user max 6,500 and
        // a stored maximum of 6,000. Then 6,500 > 6,000 (1.2 × 5,000), 6,500 ≥ 6,000 and 6,500 >
        // 6,000, so the result is true.
        return prefs.getBoolean("isEnabled", true) &&
                prefs.getLong("daysSince1970", 0) != daysSince1970 &&
                currentTime - installTime > 5 * DateUtils.DAY_IN_MILLIS &&
                ((float) userMaxChipsCount) > 1.2f * referenceAmount &&
                userMaxChipsCount >= 6000 &&
                userMaxChipsCount > RateDialog.getMaxAmount(prefs);
    }

    public static void updateMaxAmount(GameApplication app, final long maxAmount) {
        final SharedPreferences prefs = app.getSharedPreferences("RateDialog", Context.MODE_PRIVATE);
        // Only raises the stored maximum; an equal or smaller value leaves it unchanged.
        if (RateDialog.getMaxAmount(prefs) < maxAmount) {
            prefs.edit().putLong("maximumReachedAmount", maxAmount).commit();
        }
    }

    public static void recordInstallTime(GameApplication app) {
        final SharedPreferences prefs = app.getSharedPreferences("RateDialog", Context.MODE_PRIVATE);
        // Zero means never recorded, so only the first call writes the time.
        if (prefs.getLong("installTime", 0) == 0) {
            final long currentTime = System.currentTimeMillis();
            prefs.edit().putLong("installTime", currentTime).commit();
        }
    }

    private static long getMaxAmount(final SharedPreferences prefs) {
        return prefs.getLong("maximumReachedAmount", 0);
    }
}
