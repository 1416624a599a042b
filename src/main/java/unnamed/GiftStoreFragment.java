/*
 * Binds the gift store fragment to its hosting dialog, so cancelDialog closes that dialog.
 */
package unnamed;

final class GiftStoreFragment extends GiftStoreFragmentBase {

  private GiftStoreDialog dialog;

  GiftStoreFragment(GiftStoreDialog dialog, PlayerProperties callback, TableSettings selection) {
    super(callback, selection);
    this.dialog = dialog;
  }

  @Override
  protected final void cancelDialog() {
    this.dialog.cancel();
  }

}
