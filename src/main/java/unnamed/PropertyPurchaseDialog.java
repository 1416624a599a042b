/*
 * The property version of the gift purchase dialog. Buying closes both the store host and this
 * dialog and shows a wait message. A successful purchase hides the message and adds the bought
 * item to the player, if one was set. A failure only hides the wait indicator after the base
 * handling.
 */
package unnamed;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokeristPitaya.R;

final class PropertyPurchaseDialog extends PropertyBuyDialog {

  private PropertyStoreFragmentBase fragment;
  private BaseGameActivity activity;

  PropertyPurchaseDialog(PropertyStoreFragmentBase fragment, BaseGameActivity context, Item item,
      TableSettings group, BaseGameActivity activity) {
    // The group argument is ignored, and the base dialog always receives null.
    super(context, item, null);
    this.fragment = fragment;
    this.activity = activity;
  }

  @Override
  protected final void buy() {
    super.buy();
    this.fragment.cancelDialog();
    dismiss();
    this.activity.getDialogController().showWaitMessage(R.string.Buying_gift);
  }

  @Override
  protected final void onBought(GiftTransaction transaction) {
    super.onBought(transaction);
    this.activity.getDialogController().hideWaitIndicator();
    PlayerProperties player = getPlayer();
    if (player != null) {
      player.addProperty(transaction);
    }
  }

  @Override
  protected final void onBuyFailed(String error, Item item) {
    super.onBuyFailed(error, item);
    this.activity.getDialogController().hideWaitIndicator();
  }

}
