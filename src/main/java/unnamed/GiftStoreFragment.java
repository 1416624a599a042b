package unnamed;

final class GiftStoreFragment extends GiftStoreFragmentBase {

  private GiftStoreDialog dialog;

  GiftStoreFragment(GiftStoreDialog dialog, Player callback, GiftGroup selection) {
    super(callback, selection);
    this.dialog = dialog;
  }

  @Override
  protected final void cancelDialog() {
    this.dialog.cancel();
  }

}
