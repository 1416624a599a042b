/*
 * Dialog whose content fragment is a new ChipsStoreFragment, built each time createFragment is
 * called.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;

public final class ChipsStoreTabFactory extends FragmentDialog {

    public ChipsStoreTabFactory(Context context) {
        super(context);
    }

    @Override
    protected final Fragment createFragment() {
        return new ChipsStoreFragment();
    }

}
