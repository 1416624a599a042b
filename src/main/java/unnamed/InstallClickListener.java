/*
 * Update-button action for status 5: installs the downloaded package through
 * UpdateManager.installUpdate while the fragment is attached.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

final class InstallClickListener implements View.OnClickListener {
    private AboutAppFragment fragment;

    InstallClickListener(AboutAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            UpdateManager.installUpdate(activity);
        }
    }
}
