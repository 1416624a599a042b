/*
 * Provides the gift store screen. It fills the group list from the catalogue's gift groups, logs
 * one store-open event to the tracker on creation, and opens a GiftPurchaseDialog for a tapped
 * item. The stored table selection goes to that dialog. Subclasses supply cancelDialog, which the
 * purchase dialog calls to close its host.
 */
package unnamed;

import android.os.Bundle;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;

public abstract class GiftStoreFragmentBase extends StoreFragmentBase {

  private final TableSettings selection;

  public GiftStoreFragmentBase(PlayerProperties callback, TableSettings giftGroup) {
    super(callback);
    selection = giftGroup;
  }

  @Override
  protected final void loadItems(GameApplication app) {
    setGroups(app.getItemCatalog().getGiftGroups());
  }

  // support Fragment callback; reports the opening of the gift store
  @Override
  public final void onCreate(Bundle state) {
    super.onCreate(state);
    GameApplication application = (GameApplication) getActivity().getApplication();
    application.getTracker().a("Store", "Open", "Gifts", Long.valueOf(1L));
  }

  @Override
  protected final void showPurchaseDialog(Item item) {
    BaseGameActivity activity = (BaseGameActivity) getActivity();
    // The activity is passed twice: once as the dialog's context and once for its dialog
    // controller.
    GiftBuyDetailsDialog dialog =
        new GiftPurchaseDialog(this, activity, item, selection, activity);
    // setPlayer runs before show, so the player is in place when the dialog appears.
    dialog.setPlayer(callback);
    dialog.show();
  }

  protected abstract void cancelDialog();

}
