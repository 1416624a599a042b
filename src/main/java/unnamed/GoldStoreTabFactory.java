/*
 * Dialog whose content fragment is a new GoldStoreFragment, built each time createFragment is
 * called.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;

public final class GoldStoreTabFactory extends FragmentDialog {

    public GoldStoreTabFactory(Context context) {
        super(context);
    }

    @Override
    protected final Fragment createFragment() {
        return new GoldStoreFragment();
    }

}
