/*
 * Shows the local player's property list behind an expanding button. For the local player, a full
 * update picks the empty child 0 or the list child 1 and builds a fresh PropertyListAdapter with
 * the click listener. For anyone else it collapses and hides the button. While registered on
 * EventBus, from construction to onDetach, PlayerUpdatedEvents refresh the existing adapter in
 * place.
 */
package unnamed;

import android.view.View;
import android.widget.ViewAnimator;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.widget.HorizontalItemClickListener;
import com.lannetia.pokerist.widget.HorizontalListView;
import com.lannetia.pokerist.widget.expandableview.LinkedExpandingButton;
import com.lannetia.pokeristPitaya.R;

import java.util.List;
import de.greenrobot.event.EventBus;

public final class PropertyPresenter
	extends PlayerPresenter
{

	final LinkedExpandingButton button;
    final private ViewAnimator switcher;

    final private HorizontalListView propertyList;
    private final HorizontalItemClickListener clickListener = new PropertyClickListener(this);
    private final GameApplication app;

    public PropertyPresenter(View container)
    {
        this.button = (LinkedExpandingButton) container.findViewById(R.id.PlayerPropertyButton);

        this.switcher = (ViewAnimator) container.findViewById(R.id.PropertyPanel);
        this.propertyList = (HorizontalListView) container.findViewById(R.id.PropertyList);

        this.app = (GameApplication) container.getContext().getApplicationContext();

        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected final void onPlayerUpdated(PlayerProperties newPlayer, PlayerProperties oldPlayer) {
        // Equality with app.getPlayer() decides whether the property list is shown at all.
        if (app.getPlayer().equals(newPlayer)) {
            List properties = newPlayer.getPropertyList();
            if (properties.isEmpty()) {
                switcher.setDisplayedChild(0);
            } else {
                switcher.setDisplayedChild(1);
                // Each full update with a non-empty list replaces any previous adapter with a new
                // one.
                PropertyListAdapter gridAdapter = new PropertyListAdapter(propertyList, properties);
                gridAdapter.setOnItemClickListener(clickListener);
                propertyList.setAdapter(gridAdapter);
            }
            button.setVisibility(View.VISIBLE);
        } else {
            button.setExpanded(false);
            button.setVisibility(View.GONE);
        }
    }

    public final void onEventMainThread(PlayerUpdatedEvent event) {
        PlayerProperties current = app.getPlayer();
        // The event is ignored while the panel shows another player.
        if (current.equals(player)) {
            // The list comes from the event's player, not from the stored player field.
            List properties = event.getPlayer().getPropertyList();
            PropertyListAdapter gridAdapter = (PropertyListAdapter) propertyList.getAdapter();
            // An adapter exists only if an earlier onPlayerUpdated saw a non-empty list. Without
            // one, this event changes nothing, even when properties arrive.
            if (gridAdapter != null) {
                if (properties.isEmpty()) {
                    switcher.setDisplayedChild(0);
                } else {
                    switcher.setDisplayedChild(1);
                    gridAdapter.updateItems(properties);
                }
            }
        }
    }
}
