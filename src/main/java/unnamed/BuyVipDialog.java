package unnamed;

import android.support.v4.app.Fragment;

import com.lannetia.pokerist.BaseGameFragment;
import com.lannetia.pokerist.mainmenu.VipFragment;

/**
 * Offers the VIP status in a dialog, over the screen of the given fragment.
 */
public final class BuyVipDialog extends FragmentDialog {

    private final BaseGameFragment host;

    public BuyVipDialog(BaseGameFragment host) {
        // The host must be attached to an activity, because the dialog is built on it.
        super(host.getActivity());
        this.host = host;
    }

    @Override
    protected final Fragment createFragment() {
        // The VIP screen gets the host fragment.
        return new VipFragment(host);
    }
}
