/*
 * Handles the positive button of a gift purchase dialog by checking the current player's balance
 * against the gift price. On a shortfall it opens an insufficient-funds dialog; otherwise it
 * starts the purchase through the owning dialog's buy method. VIP gifts are paid from the real
 * amount (coins), others from the gold amount (chips).
 */
package unnamed;

import android.content.DialogInterface;

import com.lannetia.pokerist.GameApplication;

final class BuyClickListener implements DialogInterface.OnClickListener {
    private GiftBuyDialogBase dialog;

    BuyClickListener(GiftBuyDialogBase dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface listener, int button) {
        final PlayerProperties player = ((GameApplication)dialog.activity.getApplication()).getPlayer();
        final long price = dialog.gift.getValue();
        final boolean notEnoughMoney;
        // Example: a VIP gift priced 50 with a real amount of 30 shows the coins dialog, while a
        // chips gift priced 500 with a gold amount of 1000 goes on to buy.
        if (dialog.gift.isVip()) {
            if (player.getRealAmount() < price) {
                (new NotEnoughCoinsDialog(dialog.activity)).show();
                notEnoughMoney = true;
            } else
                notEnoughMoney = false;
        } else {
            if (player.getGoldAmount() < price) {
                (new NotEnoughChipsDialog(dialog.activity, price)).show();
                notEnoughMoney = true;
            } else
                notEnoughMoney = false;
        }
        // On a shortfall the purchase dialog is dismissed so only the insufficient-funds dialog
        // remains; buy dismisses it itself before sending the request.
        if (notEnoughMoney)
            listener.dismiss();
        else
            dialog.buy();
    }
}
