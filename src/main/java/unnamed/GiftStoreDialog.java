/*
 * Hosts the gift store in a dialog sized 440 by 280 dp. It passes the player properties and the
 * table selection to a GiftStoreFragment, which holds this dialog so it can cancel it.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

public final class GiftStoreDialog extends FragmentDialog {

  private final PlayerProperties callback;
  private final TableSettings selection;

  public GiftStoreDialog(Context context, PlayerProperties callback, TableSettings selection) {
    super(context);
    this.callback = callback;
    this.selection = selection;
  }

  @Override
  protected final ViewGroup.LayoutParams createLayoutParams() {
    return new ViewGroup.LayoutParams(DimensUtil.dpToPixels(440), DimensUtil.dpToPixels(280));
  }

  @Override
  protected final Fragment createFragment() {
    return new GiftStoreFragment(this, callback, selection);
  }

}
