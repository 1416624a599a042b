/*
 * Opens a GiftSellDetailsDialog for the tapped property. The item data must be a GiftTransaction,
 * and the dialog's context comes from the presenter's button.
 */
package unnamed;

import android.view.View;

import com.lannetia.pokerist.widget.HorizontalItemClickListener;
import com.lannetia.pokerist.widget.HorizontalListView;

final class PropertyClickListener implements HorizontalItemClickListener
{
    private final PropertyPresenter presenter;

    @Override
    public final void onItemClick(HorizontalListView parent, View item, Object data)
    {
        new GiftSellDetailsDialog(presenter.button.getContext(), (GiftTransaction)data).show();
    }

	PropertyClickListener(PropertyPresenter presenter) {
		this.presenter = presenter;
	}
}
