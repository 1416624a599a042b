/*
 * Deferred step that shows a SignInBalloon next to the button pager inside the menu's
 * MainMenuDefaultRoot layout. It does nothing when the host fragment has no activity, since
 * getActivity returns null once the fragment is detached.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.lannetia.pokerist.mainmenu.SignInBalloon;
import com.lannetia.pokeristPitaya.R;

final class MainMenuPromoRunnable
    implements Runnable
{

    private MainMenuButtonPagerController controller;
    private View view;

    MainMenuPromoRunnable(MainMenuButtonPagerController mainMenuButtonPagerController, View mainMenuView)
    {
        controller = mainMenuButtonPagerController;
        view = mainMenuView;
    }

    @Override
    public final void run()
    {
        final android.support.v4.app.FragmentActivity supportFragmentManager = controller.host.getActivity();
        if (supportFragmentManager != null)
        {

            // The cast requires that root to be a RelativeLayout.
            final RelativeLayout parentLayout = (RelativeLayout) view.findViewById(R.id.MainMenuDefaultRoot);

            final SignInBalloon balloon = new SignInBalloon(supportFragmentManager, parentLayout);
            balloon.showNear(controller.pager);
        }
    }
}
