/*
 * Holds the achievements section of a player panel: an expanding button, a ViewAnimator panel and
 * a horizontal list. Its listener objects receive this holder and read its package-private fields,
 * and AchievesResponseHandler fills the list. Each player change resets the section to panel child
 * 0 with no adapter.
 */
package unnamed;

import android.view.View;
import android.widget.ViewAnimator;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.widget.HorizontalItemClickListener;
import com.lannetia.pokerist.widget.HorizontalListView;
import com.lannetia.pokerist.widget.expandableview.LinkedExpandingButton;
import com.lannetia.pokeristPitaya.R;

public final class AchievesViewHolder extends PlayerPresenter {
    private final LinkedExpandingButton achievesButton;
    private final View.OnClickListener clickListener;
    final ValueListener responseHandler;
    final HorizontalItemClickListener adapterListener;
    final ViewAnimator panel;
    final HorizontalListView list;
    final GameApplication app;
    PlayerProperties selectedAchieve;

    public AchievesViewHolder(View view) {
        // The listeners are built before the views are looked up; each keeps a reference to this
        // holder and reads its fields only when it fires.
        responseHandler = new AchievesResponseHandler(this);
        clickListener = new SeatClickListener(this);
        adapterListener = new GiftItemClickListener(this);

        achievesButton = (LinkedExpandingButton)view.findViewById(R.id.PlayerAchievesButton);
        achievesButton.setOnClickListener(clickListener);

        panel = (ViewAnimator) view.findViewById(R.id.AchievesPanel);

        list = (HorizontalListView) view.findViewById(R.id.AchievesList);

        app = ((GameApplication)view.getContext().getApplicationContext());
    }

    @Override
    public final void onPlayerUpdated(PlayerProperties oldPlayer, PlayerProperties newPlayer) {
        // Clearing selectedAchieve makes AchievesResponseHandler drop any response still pending
        // for the previous selection.
        achievesButton.setExpanded(false);
        panel.setDisplayedChild(0);
        list.setAdapter(null);
        selectedAchieve = null;
    }
}
