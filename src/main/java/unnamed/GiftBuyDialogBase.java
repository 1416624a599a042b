/*
 * Base for gift purchase dialogs: onCreate builds the buy button and, when table settings are
 * given, a buy-for-all button priced for every occupied seat. The button listeners check funds and
 * call buy or buyForAll, which dismiss the dialog and send the gift request. The shared
 * BuyResponseCallback then calls onBought or onBuyFailed, which subclasses override. setPlayer
 * must be called before buy so the recipient is known.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokeristPitaya.R;

abstract class GiftBuyDialogBase extends GiftDialogBase {
    final BaseGameActivity activity;

    public GiftBuyDialogBase(BaseGameActivity activity, Item gift, TableSettings group) {
        super(activity, gift);
        this.group = group;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = getContext();
        final Resources res = context.getResources();
        final Item item = gift;
        final CharSequence text;
        // Label choice: VIP gifts show a coin price; property items, or any gift when the player
        // is not VIP, show a money price; a non-property gift for a VIP player is labelled free.
        if (item.isVip())
            text = res.getString(R.string.Buy____0f_coins, CoinFormat.formatNumber(item.getValue()));
        else if (item.isProperty() || !app.getPlayer().isVip())
            text = res.getString(R.string.Buy____, CoinFormat.formatMoney(item.getValue()));
        else
            text = res.getText(R.string.Free_Gift);
        setPositiveButton(text, new BuyClickListener(this));

        final TableSettings group = this.group;
        if (group != null) {
            final CharSequence buyForAll;
            // Only seats holding a player count, e.g. 9 seats with 4 taken gives 4.
            final int totalPlayers = Cursors.countMatching(group.getSeats(), Predicates.NOT_NULL);
            if (item.isVip()) {
                // Example: a VIP gift worth 20 at a table with 4 players shows a total of 80
                // coins.
                final CharSequence cost = CoinFormat.formatNumber(item.getValue() * totalPlayers);
                buyForAll = res.getText(R.string.Buy_for_all) + ": " + res.getString(R.string._d_coins, cost);
            }
            else if (item.isProperty() || !app.getPlayer().isVip()) {
                final CharSequence cost = CoinFormat.formatMoney(item.getValue() * totalPlayers);
                buyForAll = res.getText(R.string.Buy_for_all) + ": " + cost;
            }
            else
                buyForAll = res.getText(R.string.Free_Gift_to_All);
            // The button is added only when group is non-null, so callers passing null get a
            // single buy button.
            addButton(buyForAll, new BuyForAllClickListener(this, group));
        }
    }

    protected void buyForAll(TableSettings group) {
        dismiss();
        // Empty seats are filtered out with the same predicate used for the button's count, so the
        // number of recipients matches the price shown.
        final PlayerProperties[] players = (PlayerProperties[]) Cursors.ofArray(group.getSeats())
            .filter(Predicates.NOT_NULL)
            .toArray(PlayerProperties.class);
        app.getProtocolClient().sendGift(gift.getTypeId(), players, buyCallback);
    }

    protected void buy() {
        dismiss();
        // Sends to the player set through setPlayer; the reply arrives in buyCallback.
        app.getProtocolClient().sendGift(gift.getTypeId(), player, buyCallback);
    }

    public void setPlayer(PlayerProperties player) {
        this.player = player;
    }

    public PlayerProperties getPlayer() {
        return player;
    }

    protected void onBuyFailed(String reason, Item item) {}
    protected void onBought(GiftTransaction item) {}

    private PlayerProperties player;
    /**
     * One callback per dialog serves both buy and buyForAll, so both paths end in onBought or
     * onBuyFailed.
     */
    private final ValueListener buyCallback = new BuyResponseCallback(this);
    private final TableSettings group;
}
