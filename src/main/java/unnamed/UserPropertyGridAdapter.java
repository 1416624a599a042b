/*
 * Grid adapter for a player's gift items: each cell shows the picture, name and price. VIP items
 * show coins in the VIP color, others money in the non-VIP color. Cells are recycled through a
 * GiftItemHolder stored as the root view's tag, and row ids are transaction ids.
 */
package unnamed;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannetia.pokeristPitaya.R;

import java.util.Collections;
import java.util.List;

class UserPropertyGridAdapter extends BaseAdapter {
    private List items = Collections.emptyList();

    @Override
    public View getView(int position, View layout, ViewGroup parent) {
        final GiftItemHolder view;

        if (layout == null) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = new GiftItemHolder(inflater.inflate(R.layout.user_gift_grid_item, parent, false));
            // Storing the holder in the tag lets a recycled cell skip view lookups; every cell
            // made here carries one.
            view.getRoot().setTag(view);
        }
        else
            view = (GiftItemHolder)layout.getTag();

        // Items are cast to Item here but to GiftTransaction in getItemId, so the list must hold
        // GiftTransaction entries.
        final Item item = (Item)items.get(position);
        view.getIcon().setImageId(item.getPicId());
        view.getTitle().setText(item.getName());

        final Resources res = parent.getResources();
        final TextView price = view.getSubtitle();
        final long value = item.getValue();
        if (item.isVip()) {
            price.setText(res.getString(R.string._d_coins, CoinFormat.formatNumber(value)));
            price.setTextColor(res.getColor(R.color.vip_price_color));
        } else {
            price.setText(CoinFormat.formatMoney(value));
            price.setTextColor(res.getColor(R.color.nonvip_price_color));
        }

        return view.getRoot();
    }

    @Override
    public long getItemId(int position) {
        return ((GiftTransaction)items.get(position)).getId();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public final void setItems(List items) {
        // The list is stored by reference and the grid redrawn from it.
        this.items = items;
        notifyDataSetChanged();
    }
}
