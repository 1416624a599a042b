/*
 * Dialog button handler that dismisses the dialog, then asks the VIP fragment to request VIP for
 * the purchase card it was built with.
 */
package com.lannetia.pokerist.mainmenu;

import android.content.DialogInterface;

final class PurchaseDialogClickListener implements DialogInterface.OnClickListener {

    private VipFragment fragment;
    private VipPurchaseCard card;

    PurchaseDialogClickListener(VipFragment fragment, VipPurchaseCard card) {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.requestVip(card);
    }
}
