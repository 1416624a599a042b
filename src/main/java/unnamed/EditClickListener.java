/*
 * Posts a ProfileOpenEvent on every click; the presenter passed to the constructor is not kept.
 */
package unnamed;

import android.view.View;

import com.lannetia.pokerist.mainmenu.ProfileOpenEvent;
import de.greenrobot.event.EventBus;

final class EditClickListener implements View.OnClickListener
{
	EditClickListener(EditButtonPresenter presenter) {
	}

    @Override
    public final void onClick(View v) {
        EventBus.getDefault().post(new ProfileOpenEvent());
    }
}
