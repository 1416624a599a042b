/*
 * Delayed step that animates the controller's pager to one page. It does nothing when the host's
 * getGameActivity returns null.
 */
package unnamed;

import android.app.Activity;

final class PagerSlideRunnable
    implements Runnable
{

    private MainMenuButtonPagerController controller;
    private int page;

    PagerSlideRunnable(MainMenuButtonPagerController mainMenuButtonPagerController, int i)
    {
        controller = mainMenuButtonPagerController;
        page = i;
    }

    @Override
    public final void run()
    {
        Activity activity = controller.host.getGameActivity();
        if (activity != null)
        {
            controller.pager.setCurrentItem(page, true);
        }
    }
}
