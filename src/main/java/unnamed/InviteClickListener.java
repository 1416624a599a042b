/*
 * On click, hands the activity, the shown player's id and the local player's gold amount to
 * ChipsRequirement.checkChips, all read fresh at click time.
 */
package unnamed;

import android.view.View;

import com.lannetia.pokerist.ChipsRequirement;

final class InviteClickListener implements View.OnClickListener
{
	private final PlayerInfoPresenter presenter;

	InviteClickListener(PlayerInfoPresenter presenter) {
		this.presenter = presenter;
	}

    @Override
    public final void onClick(View v) {
        ChipsRequirement.checkChips(presenter.activity, presenter.player.getId(), presenter.app.getPlayer().getGoldAmount());
    }
}
