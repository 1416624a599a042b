/*
 * Makes the gift purchase dialog close the store dialog that hosts it and show a wait message
 * while a purchase is running. buy and buyForAll raise the wait message after the base action
 * starts. onBought and onBuyFailed hide it after the base handling, so both outcomes clear the
 * indicator.
 */
package unnamed;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokeristPitaya.R;

final class GiftPurchaseDialog extends GiftBuyDetailsDialog {

  private GiftStoreFragmentBase fragment;
  private BaseGameActivity activity;

  GiftPurchaseDialog(GiftStoreFragmentBase fragment, BaseGameActivity context, Item item,
      TableSettings group, BaseGameActivity activity) {
    super(context, item, group);
    this.fragment = fragment;
    this.activity = activity;
  }

  @Override
  protected final void buy() {
    super.buy();
    this.fragment.cancelDialog();
    this.activity.getDialogController().showWaitMessage(R.string.Buying_gift);
  }

  @Override
  protected final void buyForAll(TableSettings group) {
    // Here the store dialog is cancelled before the base purchase starts. In buy it is cancelled
    // only after super.buy returns.
    this.fragment.cancelDialog();
    super.buyForAll(group);
    this.activity.getDialogController().showWaitMessage(R.string.Buying_gift);
  }

  @Override
  protected final void onBuyFailed(String error, Item item) {
    super.onBuyFailed(error, item);
    this.activity.getDialogController().hideWaitIndicator();
  }

  @Override
  protected final void onBought(GiftTransaction transaction) {
    super.onBought(transaction);
    this.activity.getDialogController().hideWaitIndicator();
  }

}
