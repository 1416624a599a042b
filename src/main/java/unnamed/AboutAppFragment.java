/*
 * Shows the app version, a store shortcut and one update button whose label and click action
 * follow the update status integer kept in shared preferences. onViewCreated fills the views,
 * clears a status left over from an update that is already installed, and registers on the default
 * EventBus; onDestroyView unregisters. Each UpdateStatusEvent re-runs setupUpdateButton, which
 * reads the status again, so preferences are the only state shared between this screen and
 * UpdateManager. Click listeners reach the manager through the package-private updateManager
 * field, so setUpdateManager must run before the user taps.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lannetia.pokeristPitaya.R;
import de.greenrobot.event.EventBus;

public final class AboutAppFragment extends Fragment {
    private DialogButtonsHolder views;

    /**
     * Read directly by the click listeners in this package; null until setUpdateManager is called.
     */
    UpdateManager updateManager;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.about_app, container, false);
    }

    public static void onStatusChanged(int status) {
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Holder over the Root view; its first button is the update button and its second opens
        // the store.
        views = new DialogButtonsHolder(view.findViewById(R.id.Root));
        views.getTitle().setText(this.getString(R.string.Version,
                DeviceTracker.getVersionName(this.getActivity())));

        Context context = getActivity();
        final SharedPreferences preferences = context.getSharedPreferences(
                "PokeristSharedPreferenses", Context.MODE_PRIVATE);

        // Reset a stale status once the installed version has caught up
        if (preferences.getInt("UpdateVersion", -1) <= DeviceTracker.getVersionCode(context)
                && preferences.getInt("UpdateCheckStatus", 0) != 0) {
            // Example: saved UpdateVersion 41, installed version code 42 and status 5 reset the
            // status to 0, so the button reads Check for update; with no saved version the default
            // -1 makes any non-zero status reset.
            preferences.edit().putInt("UpdateCheckStatus", 0).commit();
        }

        // Built after the stale-status reset so the button reflects the corrected value.
        setupUpdateButton(views.getFirstButton(), getActivity());
        Button marketBtn = views.getSecondButton();
        Activity activity = getActivity();

        try {
            PackageManager pm = activity.getPackageManager();
            // Throws NameNotFoundException when the store app is not installed, and the catch
            // below then hides the button.
            PackageInfo appInfo = pm.getPackageInfo("com.android.vending", 0);
            marketBtn.setText(appInfo.applicationInfo.loadLabel(pm));
            marketBtn.setCompoundDrawablesWithIntrinsicBounds(
                    appInfo.applicationInfo.loadIcon(pm), null, null, null);

            marketBtn.setOnClickListener(new MarketOpenListener(activity));
        } catch (PackageManager.NameNotFoundException nameNotFound) {
            marketBtn.setVisibility(View.GONE);
        }

        // Registered last, after views exists, because onEventMainThread dereferences views.
        EventBus.getDefault().register(this);
    }

    /**
     * Maps the stored status to label and listener: 0 check, 1 update available, 2 error (check
     * again), 3 checking (no listener, so taps do nothing), 4 downloading, 5 install. Any other
     * value leaves the button as it was.
     */
    private void setupUpdateButton(Button updateButton, Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE);
        switch (preferences.getInt("UpdateCheckStatus", 0)) {
            case 0:
                updateButton.setText(R.string.Check_for_update);
                updateButton.setOnClickListener(new CheckUpdateClickListener(this));
                break;
            case 1:
                updateButton.setText(R.string.Update_available);
                updateButton.setOnClickListener(new UpdateAvailableClickListener(this));
                break;
            case 2:
                updateButton.setText(R.string.Error);
                updateButton.setOnClickListener(new CheckUpdateClickListener(this));
                break;
            case 3:
                updateButton.setText(R.string.Checking_for_update);
                updateButton.setOnClickListener(null);
                break;
            case 4:
                updateButton.setText(R.string.Downloading___);
                updateButton.setOnClickListener(new DownloadClickListener(this, context));
                break;
            case 5:
                updateButton.setText(R.string.Install_update);
                updateButton.setOnClickListener(new InstallClickListener(this));
                break;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onViewCreated so no events arrive after the view is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread; the event carries no status, so the current value
     * is re-read from preferences.
     */
    public final void onEventMainThread(UpdateStatusEvent updateStatus) {
        setupUpdateButton(views.getFirstButton(), getActivity());
    }

    public final void setUpdateManager(UpdateManager manager) {
        updateManager = manager;
    }
}
