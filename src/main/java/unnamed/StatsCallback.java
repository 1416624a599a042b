/*
 * Applies a stats reply only when a request is pending, its player is still shown and the response
 * is ok. It then switches to child 1 and writes the played count and win percent, so a value of 42
 * becomes "42%".
 */
package unnamed;

final class StatsCallback
		implements ValueListener
{
	private final PlayerStatsPresenter presenter;

	@Override
	public final void accept(Response response)
	{
		if ((this.presenter.pendingPlayer != null) && (this.presenter.pendingPlayer.equals(this.presenter.player)) && (response.isOk))
		{
			this.presenter.switcher.setDisplayedChild(1);
			PlayerStatsParser stats = (PlayerStatsParser) response.body;

			this.presenter.playedGamesText.setText(Integer.toString(stats.getPlayedGames()));
			this.presenter.wonGamesText.setText(Integer.toString(stats.getWinPercent()) + "%");
		}
	}

	StatsCallback(PlayerStatsPresenter presenter) {
		this.presenter = presenter;
	}
}
