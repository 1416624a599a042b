/*
 * Sell dialog opened from a property grid page. It shows a wait message while the sale request is
 * pending and hides it on reply. On success it removes the gift from the page's player and redraws
 * the page's grid.
 */
package unnamed;

import android.content.Context;

import com.lannetia.pokeristPitaya.R;

final class PropertyPageSellDialog extends GiftSellDetailsDialog {
    private PropertyGridPage page;
    private GiftTransaction item;

    PropertyPageSellDialog(PropertyGridPage page, Context context, Item item, GiftTransaction gift) {
        super(context, item);

        this.page = page;
        this.item = gift;
    }

    @Override
    protected final void sell() {
        super.sell();
        page.activity.getDialogController().showWaitMessage(R.string.Selling_Gift);
    }

    @Override
    protected final void onError(String message) {
        super.onError(message);
        BaseDialog.show(getContext(), getContext().getString(R.string.Error), message);
        page.activity.getDialogController().hideWaitIndicator();
    }

    @Override
    protected final void onSold() {
        super.onSold();
        page.activity.getDialogController().hideWaitIndicator();
        // Removing the gift locally keeps the grid in step without waiting for a player update
        // event.
        page.player.removeProperty(item);
        page.refreshList();
    }
}
