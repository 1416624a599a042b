/*
 * Click handler that dismisses its dialog and opens the system location source settings screen
 * with request code 3, so the activity's onActivityResult can tell when the user returns.
 */
package com.lannetia.pokerist;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class LocationSettingsClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int button) {
        dialogInterface.dismiss();
        final Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        this.activity.startActivityForResult(intent, 3);
    }

    private Activity activity;

    LocationSettingsClickListener(final Activity activity) {
        this.activity = activity;
    }

}
