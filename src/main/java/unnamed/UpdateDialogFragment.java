/*
 * Full-screen fragment that shows a plain background and an update dialog whose positive button
 * depends on the stored status. Status 1 downloads, 4 (downloading) calls onDownloadStart, and 5
 * installs; any other status shows the dialog with no positive button. Dismissing the dialog by
 * any path finishes the host activity through DialogDismissListener. The button listeners reach
 * the UpdateManager through getUpdateManager, so setUpdateManager must be called before the user
 * taps.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannetia.pokeristPitaya.R;

public final class UpdateDialogFragment extends Fragment {
    private UpdateManager manager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // An empty view serves only as a backdrop behind the dialog.
        View root = new View(getActivity());
        root.setBackgroundResource(R.drawable.normal_main_menu_bg);
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Activity activity = getActivity();
        // Nothing is shown when the fragment is already detached.
        if (activity != null) {
            int status = activity.getSharedPreferences("PokeristSharedPreferenses",
                    Context.MODE_PRIVATE).getInt("UpdateCheckStatus", 0);
            BaseDialog dialog = new BaseDialog(activity);
            dialog.setTitle(R.string.Update_available);
            dialog.setMessage(getString(R.string.new_version_available_popup,
                    getString(R.string.app_name)));
            // Set before show so every dismissal, including the dismiss calls in the button
            // handlers, closes the activity.
            dialog.setOnDismissListener(new DialogDismissListener(this));
            switch (status) {
                case 1:
                    dialog.setPositiveButton(R.string.Download,
                            new DownloadDialogClickListener(this, activity));
                    break;
                case 4:
                    dialog.setPositiveButton(R.string.Downloading___,
                            new LaterDialogClickListener(this, activity));
                    break;
                case 5:
                    dialog.setPositiveButton(R.string.Install_update,
                            new InstallDialogClickListener(this, activity));
                    break;
            }
            dialog.show();
        }
    }

    public final void setUpdateManager(UpdateManager manager) {
        this.manager = manager;
    }

    public final UpdateManager getUpdateManager() {
        return manager;
    }
}
