package unnamed;

import android.content.Context;

import com.lannetia.pokerist.GameApplication;

public final class SettingsKeys extends TabHostFragment {
    public SettingsKeys(Context context) {
        super(context);
    }

    public static String vipThemeKey(GameApplication app) {
        return "SettingVIPTheme" + app.getPlayer().getUserId();
    }

    public static String professionalModeKey(GameApplication app) {
        return "ProfessionalMode" + app.getPlayer().getUserId();
    }

    public static String guestPopupsKey(GameApplication app) {
        return "SettingsGuestPopupsShown" + app.getPlayer().getUserId();
    }

    public static String multifingerTutorialKey(GameApplication app) {
        return "TutorialMultifingerGestures" + app.getPlayer().getUserId();
    }

    @Override
    protected final FragmentTabAdapter createAdapter(android.support.v4.app.FragmentManager fm) {
        return new GeneralTabAdapter(this, fm);
    }
}
