/*
 * Binds every control on the general settings page. onSelect wraps the inflated view in one
 * Preference object per setting; each object registers its own listeners and writes its own
 * changes. onShow then has each one reload its shown state from storage. onSelect must run first,
 * because onShow iterates the array it creates.
 */
package unnamed;

import android.view.View;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.mainmenu.SimpleCallbacks;
import com.lannetia.pokeristPitaya.R;

public final class GeneralSettingsPresenter extends SimpleCallbacks {
    private Preference[] subPreferences;
    private final BaseGameActivity activity;

    public GeneralSettingsPresenter(BaseGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect(View view) {
        // Eight entries: theme, sound level, three plain check boxes (vibration and block chat off
        // by default, friends status on), localization, voice recognition and multiple screens;
        // refresh runs in this order.
        this.subPreferences = new Preference[]{
                new ThemePreference(view),
                new SoundLevelPreference(view),
                new PreferenceCheckBox(view, R.id.VibrationCheckBox, R.id.VibrationLabel,
                        "SettingVibration", false),
                new PreferenceCheckBox(view, R.id.BlockChatCheckBox, R.id.BlockChatLabel,
                        "SettingBlockChat", false),
                new PreferenceCheckBox(view, R.id.FriendsStatusCheckBox, R.id.FriendStatusLabel,
                        "SettingFriendsStatus", true),
                new LocalizationPreference(view),
                new VoiceRecognitionPreference(view),
                new MultipleScreensPreference(view, this.activity,
                        (GameApplication) this.activity.getApplication())};
    }

    @Override
    public final void onShow() {
        Preference[] prefs = this.subPreferences;
        int i = prefs.length;

        for (int x = 0; x < i; ++x) {
            Preference preference = prefs[x];
            preference.refresh();
        }

    }
}
