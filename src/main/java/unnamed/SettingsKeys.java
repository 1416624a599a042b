/*
 * Tab host whose adapter is a GeneralTabAdapter, plus static builders for preference keys scoped
 * to the current player.
 */
package unnamed;

import android.content.Context;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.widget.tabs.TabPagerAdapter;

public final class SettingsKeys extends TabHostFragment {
    public SettingsKeys(Context context) {
        super(context);
    }

    /**
     * Each builder appends the player's id to a fixed prefix, so each player keeps separate
     * values. For a player id of 42, professionalModeKey gives "ProfessionalMode42".
     */
    public static String vipThemeKey(GameApplication app) {
        return "SettingVIPTheme" + app.getPlayer().getId();
    }

    public static String professionalModeKey(GameApplication app) {
        return "ProfessionalMode" + app.getPlayer().getId();
    }

    public static String guestPopupsKey(GameApplication app) {
        return "SettingsGuestPopupsShown" + app.getPlayer().getId();
    }

    public static String multifingerTutorialKey(GameApplication app) {
        return "TutorialMultifingerGestures" + app.getPlayer().getId();
    }

    @Override
    protected final TabPagerAdapter createAdapter(android.support.v4.app.FragmentManager fm) {
        return new GeneralTabAdapter(this, fm);
    }
}
