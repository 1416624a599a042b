/*
 * Base for dialogs about a gift the player holds. When setSelling(true) was called before
 * onCreate, the positive button removes or sells the gift through SellClickListener and sell;
 * otherwise only an OK button that dismisses is shown. The server reply goes to
 * SellResponseCallback, which calls onSold or onError.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.lannetia.pokeristPitaya.R;

abstract class GiftSellDialogBase extends GiftDialogBase {
    public GiftSellDialogBase(Context context, Item gift) {
        super(context, gift);
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        if (selling) {
            final Context context = getContext();
            final Resources res = context.getResources();
            final CharSequence remove;
            // If the current player is not the gift's sender the button reads Remove; otherwise it
            // offers a sale price.
            if (app.getPlayer().getId() != ((GiftTransaction)gift).getFromId())
                remove = res.getText(R.string.Remove);
            else {
                // The sale price is the catalog rate times the gift value, rounded; e.g. rate 0.5
                // and value 125 gives 62.5, which rounds to 63.
                final long sellPrice = Math.round(app.getItemCatalog().getRate() * gift.getValue());
                if (gift.isVip())
                    remove = res.getString(R.string.Sell_Gift_Coins, CoinFormat.formatNumber(sellPrice));
                else
                    remove = res.getString(R.string.Sell_Gift_Money, CoinFormat.formatMoney(sellPrice));
            }
            setPositiveButton(remove, new SellClickListener(this));
        } else
            addButton(getContext().getText(R.string.OK), DISMISS_LISTENER);
    }

    protected void sell() {
        final GiftTransaction gift = (GiftTransaction)this.gift;
        // Removal and sale use the same removeGift request with the gift's transaction id.
        app.getProtocolClient().removeGift(gift.getId(), new SellResponseCallback(this));
    }

    public void setSelling(boolean selling) {
        this.selling = selling;
    }

    protected void onSold() {}
    protected void onError(String reason) {
        show(getContext(), getContext().getString(R.string.Error), reason);
    }

    private boolean selling;
}
