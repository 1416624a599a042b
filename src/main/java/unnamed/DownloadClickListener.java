/*
 * Update-button action for status 4 (downloading): forwards the tap to
 * UpdateManager.onDownloadStart with the context captured when the button was set up, as long as
 * the fragment is still attached.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class DownloadClickListener implements View.OnClickListener {
    private Context context;
    private AboutAppFragment fragment;

    DownloadClickListener(AboutAppFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.getActivity() != null) {
            fragment.updateManager.onDownloadStart(context);
        }
    }
}
