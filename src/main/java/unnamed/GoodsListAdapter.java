/*
 * List adapter over the items of one ItemGroup, showing each item's name, picture and price. VIP
 * items show a coin price on a gold background. Other items get a chip background and show a money
 * price, or the word Free when the adapter was built with showFreeOption and the item is not a
 * property.
 */
package unnamed;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lannetia.pokerist.widget.MultilineAdjustableTextView;
import com.lannetia.pokerist.widget.images.GiftItemTextView;
import com.lannetia.pokeristPitaya.R;

final class GoodsListAdapter extends BaseAdapter {
    /**
     * An empty group keeps getCount at 0 until setItems supplies one.
     */
    private ItemGroup items = new ItemGroup();
    private final boolean showFreeOption;

    public GoodsListAdapter(boolean showFreeOption) {
        this.showFreeOption = showFreeOption;
    }

    @Override
    public final View getView(int index, View layout, ViewGroup parent) {
        // A row is inflated only when no recycled view is given; its child views are looked up by
        // id on every bind.
        if (layout == null)
            layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_list_item, parent, false);
        final Item item = items.getItem(index);
        final Resources res = parent.getResources();

        final GiftItemTextView name = (GiftItemTextView) layout.findViewById(R.id.Name);
        name.setText(item.getName());
        name.setImageId(item.getPicId());

        final MultilineAdjustableTextView cost = (MultilineAdjustableTextView) layout.findViewById(R.id.Cost);
        if (item.isVip()) {
            cost.setText(res.getString(R.string._d_coins, CoinFormat.formatNumber(item.getValue())));
            cost.setTextColor(res.getColor(R.color.vip_price_color));
            cost.setBackgroundResource(R.drawable.goods_price_bg_gold);
        } else {
            cost.setBackgroundResource(R.drawable.goods_price_bg_chips);
            cost.setTextColor(res.getColor(R.color.nonvip_price_color));
            // Example: with showFreeOption true, a non-property gift shows Free, while a property
            // item always shows its money price.
            if (!item.isProperty() && showFreeOption)
                cost.setText(R.string.Free);
            else
                cost.setText(CoinFormat.formatMoney(item.getValue()));
        }

        return layout;
    }

    @Override
    public final long getItemId(int index) {
        // The row id is the picture id, so two items sharing a picture report the same id.
        return items.getItem(index).getPicId();
    }

    @Override
    public final Object getItem(int index) {
        return items.getItem(index);
    }

    @Override
    public final int getCount() {
        return items.getItemCount();
    }

    public final void setItems(ItemGroup items) {
        // A null group is replaced by an empty one so the other methods never see null.
        this.items = items == null
            ? new ItemGroup()
            : items;
        notifyDataSetChanged();
    }
}
