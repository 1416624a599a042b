/*
 * Requests stats only while the switcher shows child 0. It remembers the current player in
 * pendingPlayer so that StatsCallback can drop a stale reply.
 */
package unnamed;

import android.view.View;

final class StatsClickListener implements View.OnClickListener
{
	private final PlayerStatsPresenter presenter;

	@Override
	public final void onClick(View v)
	{
		if (this.presenter.switcher.getDisplayedChild() == 0)
		{
			this.presenter.pendingPlayer = this.presenter.player;
			this.presenter.app.getProtocolClient().getPlayerStats(this.presenter.statsCallback);
		}
	}

	StatsClickListener(PlayerStatsPresenter presenter) {
		this.presenter = presenter;
	}
}
