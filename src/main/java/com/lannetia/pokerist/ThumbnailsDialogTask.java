/*
 * Runnable that shows the multi-finger TutorialDialog and then stores false under the tutorial's
 * settings key in the private preferences file.
 */
package com.lannetia.pokerist;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.SettingsKeys;
import unnamed.TutorialDialog;

final class ThumbnailsDialogTask implements Runnable
{
    private BaseGameActivity activity;

    ThumbnailsDialogTask(BaseGameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // The activity must be a ThumbnailsGameActivity, otherwise the cast throws
        // ClassCastException.
        TutorialDialog dialog = new TutorialDialog((ThumbnailsGameActivity) activity);
        dialog.show();

        final SharedPreferences prefs = activity.getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE);
        final GameApplication application = (com.lannetia.pokerist.GameApplication) activity.getApplication();

        // The key is derived from the application, so the flag is stored per whatever the
        // application supplies to SettingsKeys.
        final String key = SettingsKeys.multifingerTutorialKey(application);

        // commit writes synchronously on the calling thread before run returns.
        prefs.edit().putBoolean(key, false).commit();    // Не надо показывать туториал снова
    }
}
