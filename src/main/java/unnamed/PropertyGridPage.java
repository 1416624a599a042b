/*
 * Shows a player's property items in a grid, driven by page callbacks. onSelect binds the grid and
 * must run before onShow, setPlayer or refreshList, since they read its adapter. While shown, it
 * listens on the event bus for player updates. Tapping an item opens a sell dialog that allows
 * selling only when the shown player is the app's current player.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.mainmenu.SimpleCallbacks;
import com.lannetia.pokeristPitaya.R;
import de.greenrobot.event.EventBus;

public abstract class PropertyGridPage extends SimpleCallbacks implements AdapterView.OnItemClickListener {
    public PropertyGridPage(BaseGameActivity activity, GameApplication app, boolean forUser) {
        this.activity = activity;
        this.app = app;
        player = app.getPlayer();
    }

    @Override
    public final void onSelect(View view) {
        gridView = (GridView)view.findViewById(R.id.PropertyGrid);
        gridView.setAdapter(new UserPropertyGridAdapter());
        gridView.setOnItemClickListener(this);
    }

    @Override
    public final void onShow() {
        ((UserPropertyGridAdapter) gridView.getAdapter()).setItems(player.getPropertyList());
        // Registration lasts from onShow to onHide, so updates arrive only while the page is
        // visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onHide() {
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(PlayerUpdatedEvent event) {
        // Refreshes only when the page shows the app's current player.
        if (app.getPlayer().equals(player))
            refreshList();
    }

    public final void setPlayer(PlayerProperties player) {
        this.player = player;
        refreshList();
    }

    public final void refreshList() {
        ((UserPropertyGridAdapter)gridView.getAdapter()).setItems(player.getPropertyList());
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long itemId) {
        // Positions map straight to the property list, since this grid uses the plain adapter
        // without a buy-more tile.
        final GiftTransaction item = (GiftTransaction) gridView.getItemAtPosition(position);
        final GiftSellDetailsDialog dialog = new PropertyPageSellDialog(this, activity, item, item);
        // Viewing another player's property gives a dialog with only an OK button.
        dialog.setSelling(app.getPlayer().equals(player));
        dialog.show();
    }

    final BaseGameActivity activity;
    PlayerProperties player;
    private final GameApplication app;
    private GridView gridView;
}
