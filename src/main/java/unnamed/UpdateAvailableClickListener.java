/*
 * Update-button action for status 1: reads the saved version and its URL from preferences and
 * passes them to UpdateManager.onDownloadReady.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class UpdateAvailableClickListener implements View.OnClickListener {
    private AboutAppFragment fragment;

    UpdateAvailableClickListener(AboutAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Context context = fragment.getActivity();
        if (context != null) {
            // Stays disabled until a status change assigns a new listener, which makes the view
            // clickable again.
            view.setClickable(false);
            SharedPreferences preferences = context.getSharedPreferences(
                    "PokeristSharedPreferenses", Context.MODE_PRIVATE);
            // Gives -1 when nothing was saved; the lookup then uses the key UpdateURL-1 and yields
            // null.
            int version = preferences.getInt("UpdateVersion", -1);
            fragment.updateManager.onDownloadReady(context,
                    preferences.getString("UpdateURL" + version, null), version);
        }
    }
}
