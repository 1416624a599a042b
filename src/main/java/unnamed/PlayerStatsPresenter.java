/*
 * Shows the played-game count and win percent for the local player behind an expanding button.
 * Each new player collapses the button and returns the switcher to child 0. StatsClickListener
 * requests stats and records pendingPlayer; StatsCallback then switches to child 1 and fills the
 * two text views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.widget.expandableview.LinkedExpandingButton;
import com.lannetia.pokeristPitaya.R;

public final class PlayerStatsPresenter
		extends PlayerPresenter
{
	final TextView wonGamesText;
	final TextView playedGamesText;
	final GameApplication app;

	/**
	 * The player a stats request was made for. StatsCallback ignores the reply unless this still
	 * equals the shown player.
	 */
	PlayerProperties pendingPlayer;

	private final LinkedExpandingButton button;
	final ViewAnimator switcher;

	final ValueListener statsCallback = new StatsCallback(this);

	private final View.OnClickListener clickListener = new StatsClickListener(this);

	public PlayerStatsPresenter(View container)
	{
		this.button = (LinkedExpandingButton) container.findViewById(R.id.PlayerStatsButton);
		this.button.setOnClickListener(this.clickListener);

		this.switcher = (ViewAnimator) container.findViewById(R.id.PlayerStatsSwitcher);

		this.playedGamesText = (TextView) this.switcher.findViewById(R.id.PlayerStatsPlayedGamesCountText);
		this.wonGamesText = (TextView) this.switcher.findViewById(R.id.PlayerStatsWonGamesCountText);

		this.app = (GameApplication) container.getContext().getApplicationContext();
	}

	@Override
	protected final void onPlayerUpdated(PlayerProperties newPlayer, PlayerProperties oldPlayer)
	{
		this.button.setExpanded(false);

		this.switcher.setDisplayedChild(0);

		// The button is visible only when the shown player equals the application's own player.
		if (newPlayer.equals(this.app.getPlayer()))
		{
			this.button.setVisibility(View.VISIBLE);
		}
		else
		{
			this.button.setVisibility(View.GONE);
		}
	}
}
