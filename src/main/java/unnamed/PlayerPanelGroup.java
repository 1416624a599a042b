/*
 * Fans one player out to six panel presenters built over the same container, always in the same
 * order, and forwards onDetach to each of them. Every player change after the first starts the
 * switcher's transition animation, as long as the switcher is visible.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.widget.AnimatingUpdateViewSwitcher;

public class PlayerPanelGroup
        extends PlayerPresenter
{
    protected final AnimatingUpdateViewSwitcher switcher;
    private final PlayerPresenter[] presenters;

    public PlayerPanelGroup(BaseGameActivity activity, AnimatingUpdateViewSwitcher switcher, int playerInfo_id, ViewGroup container)
    {
        this.switcher = switcher;
        this.presenters = new PlayerPresenter[] {
                new PlayerInfoPresenter(activity, container, playerInfo_id),
                new EditButtonPresenter(container),
                new PlayerGiftsPresenter(container, activity),
                new PlayerStatsPresenter(container),
                new AchievesViewHolder(container),
                new PropertyPresenter(container)
        };
    }


    @Override
    protected final void onPlayerUpdated(PlayerProperties newPlayer, PlayerProperties oldPlayer) {
        // There is no transition for the first player (oldPlayer is null), and none when the
        // switcher is null or not VISIBLE.
        if (oldPlayer != null) {
            if (switcher != null) {
                if (switcher.getVisibility() == View.VISIBLE) {
                    switcher.startTransition();
                }
            }
        }
        PlayerPresenter[] presenters = this.presenters;
        // Each child deduplicates by equals through PlayerPresenter.setPlayer, so a child that
        // already shows an equal player does nothing.
        for (PlayerPresenter presenter : presenters) {
            presenter.setPlayer(newPlayer);
        }
    }

    @Override
    public final void onDetach() {
        PlayerPresenter[] presenters = this.presenters;
        for (PlayerPresenter presenter : presenters) {
            presenter.onDetach();
        }
    }

}
