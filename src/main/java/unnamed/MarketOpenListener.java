/*
 * Opens this app's page in the store app when the store button is tapped.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MarketOpenListener implements View.OnClickListener {
    private Activity activity;

    MarketOpenListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Uses the app's own package name as the id parameter.
        Uri marketUri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
        // NEW_TASK lets the store open as its own task rather than inside this app's back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app can open store links on this device
        }
    }
}
