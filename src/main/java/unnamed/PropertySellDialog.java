/*
 * Sell dialog opened from the property fragment, with the same flow as the page variant: a wait
 * message during the request, then on success the gift is removed from the fragment's player and
 * the grid is refreshed. The fragment's activity must be a BaseGameActivity.
 */
package unnamed;

import android.content.Context;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokeristPitaya.R;

final class PropertySellDialog extends GiftSellDetailsDialog {
    private UserPropertyFragment fragment;
    private GiftTransaction item;

    PropertySellDialog(UserPropertyFragment fragment, Context context, Item item, GiftTransaction gift) {
        super(context, item);

        this.fragment = fragment;
        this.item = gift;
    }

    @Override
    protected final void sell() {
        super.sell();
        ((BaseGameActivity)fragment.getActivity()).getDialogController().showWaitMessage(R.string.Selling_Gift);
    }

    @Override
    protected final void onError(String message) {
        super.onError(message);
        BaseDialog.show(getContext(), getContext().getString(R.string.Error), message);
        ((BaseGameActivity)fragment.getActivity()).getDialogController().hideWaitIndicator();
    }

    @Override
    protected final void onSold() {
        super.onSold();
        ((BaseGameActivity)fragment.getActivity()).getDialogController().hideWaitIndicator();
        // The fragment's player is changed directly so the grid reflects the sale at once.
        fragment.player.removeProperty(item);
        fragment.refreshList();
    }
}
