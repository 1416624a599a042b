/*
 * Hosts the property store in a dialog sized 440 by 280 dp. It creates a PropertyStoreFragment
 * that holds the player and can cancel this dialog.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.lannetia.pokerist.BaseGameActivity;

public final class PropertyStoreDialog extends FragmentDialog {

  private final PlayerProperties callback;

  public PropertyStoreDialog(BaseGameActivity context, PlayerProperties player) {
    super(context);
    this.callback = player;
  }

  @Override
  protected final ViewGroup.LayoutParams createLayoutParams() {
    return new ViewGroup.LayoutParams(DimensUtil.dpToPixels(440), DimensUtil.dpToPixels(280));
  }

  @Override
  protected final Fragment createFragment() {
    return new PropertyStoreFragment(this, callback);
  }

}
