/*
 * Final step of the first-launch page tour: posted after the last scheduled slide, it calls
 * showHintIfGuest with the application and view captured when the tour was set up.
 */
package unnamed;

import android.view.View;

import com.lannetia.pokerist.GameApplication;

final class PagerStartupRunnable
    implements Runnable
{

    private MainMenuButtonPagerController controller;
    private GameApplication application;
    private View view;

    PagerStartupRunnable(MainMenuButtonPagerController mainMenuButtonPagerController, GameApplication gameApplication, View btn)
    {
        controller = mainMenuButtonPagerController;
        application = gameApplication;
        view = btn;
    }

    @Override
    public final void run()
    {
        controller.showHintIfGuest(application, view);
    }
}
