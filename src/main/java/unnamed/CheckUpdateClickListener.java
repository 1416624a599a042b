/*
 * Update-button action for statuses 0 and 2: starts an update check through the fragment's
 * UpdateManager.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.lannetia.pokerist.GameApplication;

final class CheckUpdateClickListener implements View.OnClickListener {
    private AboutAppFragment fragment;

    CheckUpdateClickListener(AboutAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.fragment.getActivity();
        // getActivity returns null once the fragment is detached, and the click is then ignored.
        if (context != null) {
            // Blocks repeat taps; the later setupUpdateButton call assigns a new listener, which
            // on Android makes the view clickable again.
            view.setClickable(false);
            this.fragment.updateManager.checkForUpdate((
                    (GameApplication) context.getApplicationContext()),
                    new UpdateProgressNoop(this));
        }
    }
}
