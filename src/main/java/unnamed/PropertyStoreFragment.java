/*
 * Ties the property store fragment to its hosting dialog, so cancelDialog closes that dialog.
 */
package unnamed;

final class PropertyStoreFragment extends PropertyStoreFragmentBase {

  private PropertyStoreDialog dialog;

  PropertyStoreFragment(PropertyStoreDialog dialog, PlayerProperties player) {
    super(player);
    this.dialog = dialog;
  }

  @Override
  protected final void cancelDialog() {
    dialog.cancel();
  }

}
