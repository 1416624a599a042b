/*
 * Posts a PropertyInfoEvent carrying whichever player the presenter shows at click time, so one
 * listener instance follows every player change.
 */
package unnamed;

import android.view.View;

import com.lannetia.pokerist.mainmenu.PropertyInfoEvent;
import de.greenrobot.event.EventBus;

final class AddFriendClickListener implements View.OnClickListener
{
	private final PlayerInfoPresenter presenter;

	AddFriendClickListener(PlayerInfoPresenter presenter) {
		this.presenter = presenter;
	}

    @Override
    public final void onClick(View v) {
        EventBus.getDefault().post(new PropertyInfoEvent(presenter.player));
    }
}
