/*
 * Base list adapter that shows chip packs as rows with amount, price and icon, and leaves row
 * background and text formatting to subclasses.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lannetia.pokeristPitaya.R;

abstract class ChipListAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 until setItems is called.
     */
    private ChipProduct[] items = new ChipProduct[0];

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow the array order.
        return i;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        CheckableItemHolder holder;
        // Inflates only when there is no recycled row; the holder is stored in the tag, so
        // recycled rows skip the lookup and keep the background set here.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            holder = new CheckableItemHolder(inflater.inflate(R.layout.buy_chips_list_item, parent, false));
            holder.getRoot().setTag(holder);
            holder.getRoot().setBackgroundResource(getItemBackgroundRes());
        } else {
            holder = (CheckableItemHolder) view.getTag();
        }
        ChipProduct chip = items[index];
        holder.getNameText().setText(getFormatter().formatAmountWithLabel(chip.amount));
        holder.getDetailText().setText(getFormatter().formatPrice(chip));
        holder.getAvatar().setImageUrl(chip.iconUrl);
        return holder.getRoot();
    }

    protected abstract int getItemBackgroundRes();

    protected abstract PriceFormatter getFormatter();

    /**
     * Replaces the array reference without notifying observers.
     */
    final void setItems(ChipProduct[] chipArr) {
        items = chipArr;
    }
}
