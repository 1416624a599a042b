/*
 * Two image views choose between the normal and VIP interface themes, stored as one boolean under
 * the current player's VIP-theme key. A click selects the tapped view at once and opens a
 * confirmation dialog. OK saves the choice and posts a PreferenceChangedEvent, while cancel
 * restores the earlier selection. Non-VIP players see a warning, and both views are disabled for
 * them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;
import de.greenrobot.event.EventBus;

final class ThemePreference implements Preference, View.OnClickListener {
    final GameApplication app;
    private final ImageView normalThemeView;
    private final ImageView vipThemeView;

    /**
     * Writes to the application's preferences file and commits synchronously before posting, so
     * subscribers can read the new value.
     */
    static void savePreference(ThemePreference preference, String key, boolean value) {
        Context ctx = preference.app;
        SharedPreferences.Editor editor = ctx.getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
        EventBus.getDefault().post(new PreferenceChangedEvent(key, value));
    }

    /**
     * Selects the first view again and clears the second; returns whether anything changed.
     */
    static boolean revertSelection(ThemePreference preference, ImageView selected,
                               ImageView unselected) {
        return selectTheme(selected, unselected);
    }

    public ThemePreference(View view) {
        this.app = (GameApplication) view.getContext().getApplicationContext();
        this.normalThemeView = (ImageView) view.findViewById(R.id.InterfaceThemeNormal);
        this.normalThemeView.setOnClickListener(this);
        this.vipThemeView = (ImageView) view.findViewById(R.id.InterfaceThemeVIP);
        this.vipThemeView.setOnClickListener(this);
        View vipWarning = view.findViewById(R.id.InterfaceThemeNonVIPWarning);
        if (this.app.getPlayer().isVip()) {
            vipWarning.setVisibility(View.GONE);
            this.vipThemeView.setEnabled(true);
            this.normalThemeView.setEnabled(true);
        } else {
            vipWarning.setVisibility(View.VISIBLE);
            this.vipThemeView.setEnabled(false);
            // ImageView.setAlpha(int) takes 0 to 255, so 128 draws the disabled choices at about
            // half opacity.
            this.vipThemeView.setAlpha(128);
            this.normalThemeView.setEnabled(false);
            this.normalThemeView.setAlpha(128);
        }

    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.InterfaceThemeVIP) {
            // Tapping the view that is already selected changes nothing and opens no dialog; only
            // a real switch asks for confirmation.
            if (selectTheme(this.vipThemeView, this.normalThemeView)) {
                this.confirmThemeChange(this.vipThemeView, this.normalThemeView, true);
            }
        } else if (view.getId() == R.id.InterfaceThemeNormal
                && selectTheme(this.normalThemeView, this.vipThemeView)) {
            this.confirmThemeChange(this.normalThemeView, this.vipThemeView, false);
        }

    }

    /**
     * If selected is already selected, returns false and touches neither view. Otherwise it
     * selects that view, clears the other and returns true; for example, a tap on normal while VIP
     * is shown swaps the two views.
     */
    static boolean selectTheme(ImageView selected, ImageView deselected) {
        boolean selectChanged = false;
        if (!selected.isSelected()) {
            selected.setSelected(true);
            deselected.setSelected(false);
            selectChanged = true;
        }

        return selectChanged;
    }

    private void confirmThemeChange(final ImageView newSelected, final ImageView oldSelected,
                                    final boolean isVip) {
        BaseDialog dialog = new BaseDialog(newSelected.getContext());
        dialog.setTitle(R.string.Are_you_sure_you_want_to_change_theme_);
        dialog.setMessage(R.string.change_theme_alert_message);
        dialog.setPositiveButton(R.string.OK, new ThemeConfirmListener(this, isVip));
        // The views are passed in swapped order, so cancelling selects the old view again and
        // clears the new one.
        dialog.setOnCancelListener(new ThemeCancelListener(this,
                oldSelected, newSelected));
        dialog.show();
    }

    @Override
    public final void refresh() {
        boolean isVip = false;
        String prefKey = SettingsKeys.vipThemeKey(this.app);
        // Non-VIP players always see the normal theme, whatever is stored. VIP players see the
        // stored value, which is true if it was never set.
        if (this.app.getPlayer().isVip()) {
            isVip = this.app.getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE)
                    .getBoolean(prefKey, true);
        }

        this.vipThemeView.setSelected(isVip);
        this.normalThemeView.setSelected(!isVip);
    }
}
