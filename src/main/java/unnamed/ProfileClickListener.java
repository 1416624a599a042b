/*
 * Posts a UserInfoEvent with the player shown at click time. PlayerInfoPresenter attaches this
 * listener to image3, which is visible only for friends.
 */
package unnamed;

import android.view.View;

import com.lannetia.pokerist.mainmenu.UserInfoEvent;
import de.greenrobot.event.EventBus;

final class ProfileClickListener implements View.OnClickListener
{
	private final PlayerInfoPresenter presenter;

	ProfileClickListener(PlayerInfoPresenter presenter) {
		this.presenter = presenter;
	}

    @Override
    public final void onClick(View v) {
        EventBus.getDefault().post(new UserInfoEvent(presenter.player));
    }
}
