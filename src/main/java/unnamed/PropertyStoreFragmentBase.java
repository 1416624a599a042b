/*
 * Provides the property store screen. It shows the catalogue's property groups, logs a store-open
 * event on creation, and opens a PropertyPurchaseDialog for a tapped item without any table
 * selection. Subclasses supply cancelDialog, which the purchase dialog calls once a purchase
 * starts.
 */
package unnamed;

import android.os.Bundle;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;

public abstract class PropertyStoreFragmentBase extends StoreFragmentBase {

  protected PropertyStoreFragmentBase(PlayerProperties player) {
    super(player);
  }

  // support Fragment callback; reports the opening of the property store
  @Override
  public final void onCreate(Bundle state) {
    super.onCreate(state);
    GameApplication application = (GameApplication) getActivity().getApplication();
    application.getTracker().a("Store", "Open", "Property", Long.valueOf(1L));
  }

  @Override
  protected final void loadItems(GameApplication app) {
    setGroups(app.getItemCatalog().getPropertyGroups());
  }

  @Override
  protected final void showPurchaseDialog(Item item) {
    BaseGameActivity activity = (BaseGameActivity) getActivity();
    // Null is passed for the group, which matches the purchase dialog, since that dialog never
    // forwards one.
    PropertyBuyDialog dialog =
        new PropertyPurchaseDialog(this, activity, item, null, activity);
    dialog.setPlayer(callback);
    dialog.show();
  }

  protected abstract void cancelDialog();

}
