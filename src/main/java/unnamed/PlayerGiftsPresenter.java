/*
 * Fills the gifts row of a player panel each time the presented player changes, and opens a gift's
 * details dialog when one of its items is tapped. The views are looked up once in the constructor
 * from the given container. onPlayerUpdated collapses the gifts button, chooses between the two
 * children of the gifts panel and binds a fresh adapter with this presenter as its click listener,
 * so taps come back to onItemClick.
 */
package unnamed;

import android.view.View;
import android.widget.ViewAnimator;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.widget.HorizontalItemClickListener;
import com.lannetia.pokerist.widget.HorizontalListView;
import com.lannetia.pokerist.widget.expandableview.LinkedExpandingButton;
import com.lannetia.pokeristPitaya.R;

import java.util.List;

/**
 * The gifts the shown player has received, in a row under the gifts button of the player panel; a gift opens
 * its details (the player's own gifts can be sold there).
 */
public final class PlayerGiftsPresenter
	extends PlayerPresenter
	implements HorizontalItemClickListener
{
    private final LinkedExpandingButton button;
    private final ViewAnimator switcher;
    private final HorizontalListView giftList;
    private final BaseGameActivity activity;
    private final GameApplication app;

    public PlayerGiftsPresenter(View container, BaseGameActivity activity)
    {
        this.button = (LinkedExpandingButton) container.findViewById(R.id.PlayerGiftsButton);
        this.switcher = (ViewAnimator) container.findViewById(R.id.GiftsPanel);
        this.giftList = (HorizontalListView) container.findViewById(R.id.GiftsList);
        this.activity = activity;
        this.app = (GameApplication) activity.getApplicationContext();
    }

    @Override
    protected final void onPlayerUpdated(PlayerProperties newPlayer, PlayerProperties oldPlayer)
    {
        if (button == null) {
            // this panel layout has no gifts row
            return;
        }
        // Collapsed on every player change, so the row is never left open from the previous
        // player.
        button.setExpanded(false);
        List gifts = newPlayer.getProperties();
        // Child 0 of the panel is shown for a player with no gifts; child 1 holds the list.
        if (gifts.isEmpty()) {
            switcher.setDisplayedChild(0);
        } else {
            switcher.setDisplayedChild(1);
            PropertyListAdapter adapter = new PropertyListAdapter(giftList, gifts);
            adapter.setOnItemClickListener(this);
            giftList.setAdapter(adapter);
        }
    }

    @Override
    public final void onItemClick(HorizontalListView parent, View view, Object data)
    {
        // Adapter items are taken as GiftTransaction; any other item type fails this cast.
        GiftSellDetailsDialog dialog = new GiftSellDetailsDialog(activity, (GiftTransaction) data);
        // Selling is offered only when the presented player, held by the base class, equals the
        // application's own player.
        dialog.setSelling(app.getPlayer().equals(player));
        dialog.show();
    }
}
