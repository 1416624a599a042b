/*
 * Shows the current player's property items in a grid, with a buy-more tile first. onCreate reads
 * the application object; onViewCreated binds the grid, registers for player update events and
 * loads the list; onDestroyView unregisters. Tapping the buy-more tile posts a PropertyInfoEvent
 * for the player, and tapping a gift opens a sell dialog.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.mainmenu.PropertyInfoEvent;
import com.lannetia.pokeristPitaya.R;
import de.greenrobot.event.EventBus;

public final class UserPropertyFragment extends Fragment implements AdapterView.OnItemClickListener {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (GameApplication)getActivity().getApplicationContext();
        // Always true here, so the buy-more adapter is the one used.
        showBuyMore = true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_property, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView = (GridView)view.findViewById(R.id.PropertyGrid);
        // Both adapters extend UserPropertyGridAdapter, which refreshList casts to.
        gridView.setAdapter(showBuyMore
                ? new UserPropertyGridWithBuyMoreAdapter()
                : new UserPropertyGridAdapter());
        gridView.setOnItemClickListener(this);
        // Registered once per view, matching the unregister in onDestroyView, so events arrive
        // only while the view exists.
        EventBus.getDefault().register(this);
        // The player must be set before refreshList, which reads its property list.
        player = app.getPlayer();
        refreshList();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        gridView = null;
    }

    public final void onEventMainThread(PlayerUpdatedEvent event) {
        // Refreshes only when the shown player equals the app's current player.
        if (app.getPlayer().equals(player))
            refreshList();
    }

    public final void refreshList() {
        ((UserPropertyGridAdapter)gridView.getAdapter()).setItems(player.getPropertyList());
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long itemId) {
        // The "buy more" tile reports the id -1
        if (itemId == -1L)
            EventBus.getDefault().post(new PropertyInfoEvent(player));
        else {
            // The parent's item lookup goes through the adapter, which shifts positions past the
            // buy-more tile at position 0.
            final GiftTransaction item = (GiftTransaction) parent.getItemAtPosition(position);
            final GiftSellDetailsDialog dialog = new PropertySellDialog(this, getActivity(), item, item);
            // Selling is allowed only for the current player's own gifts; otherwise the dialog
            // shows OK.
            dialog.setSelling(app.getPlayer().equals(player));
            dialog.show();
        }
    }

    PlayerProperties player;
    private GameApplication app;
    private GridView gridView;
    private boolean showBuyMore;
}
