package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

public final class GiftStoreDialog extends FragmentDialog {

  private final Player callback;
  private final GiftGroup selection;

  public GiftStoreDialog(Context context, Player callback, GiftGroup selection) {
    super(context);
    this.callback = callback;
    this.selection = selection;
  }

  @Override
  protected final ViewGroup.LayoutParams createLayoutParams() {
    return new ViewGroup.LayoutParams(DimensUtil.dpToPx(440), DimensUtil.dpToPx(280));
  }

  @Override
  protected final Fragment bindCloseButton() {
    return new GiftStoreFragment(this, callback, selection);
  }

}
