/*
 * Receives the server's reply to a gift purchase. On success it reads the resulting
 * GiftTransaction, calls copyFrom with the dialog's gift, records a Store/Buy tracking event
 * labelled with name and currency, and reports it via onBought. On failure it passes the server
 * message and the original gift to onBuyFailed.
 */
package unnamed;

import com.lannetia.pokerist.GameApplication;

final class BuyResponseCallback implements ValueListener {
    private GiftBuyDialogBase dialog;

    BuyResponseCallback(GiftBuyDialogBase dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Response response) {
        if (response.isOk) {
            final GiftTransaction gift = ((GiftParser)response.body).getGift();
            gift.copyFrom(dialog.gift);
            // The label ends in coins for VIP gifts and chips otherwise, e.g. a non-VIP gift named
            // Rose is tracked as "Rose (chips)".
            String currency = gift.isVip() ? "coins" : "chips";
            ((GameApplication)dialog.activity.getApplication()).getTracker().a(
                    "Store", "Buy",
                    String.format("%s (%s)", gift.getName(), currency), Long.valueOf(gift.getValue()));
            dialog.onBought(gift);
        } else {
            dialog.onBuyFailed(response.serverMessage, dialog.gift);
        }
    }
}
