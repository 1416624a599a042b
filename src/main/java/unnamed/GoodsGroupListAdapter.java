/*
 * List adapter for item groups: each row is a GiftItemTextView showing the group name and picture,
 * and the row id is the group's id. setItems replaces the backing list and tells the list view to
 * redraw.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lannetia.pokerist.widget.images.GiftItemTextView;
import com.lannetia.pokeristPitaya.R;

import java.util.Collections;
import java.util.List;

final class GoodsGroupListAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount is 0 before setItems is called.
     */
    private List items = Collections.emptyList();

    @Override
    public final View getView(int position, View layout, ViewGroup parent) {
        final GiftItemTextView view;
        // A recycled row is reused as is; only a null convertView triggers inflation.
        if (layout == null) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = (GiftItemTextView)inflater.inflate(R.layout.goods_group_list_item, parent, false);
        }
        else
            view = (GiftItemTextView)layout;

        final ItemGroup item = (ItemGroup)items.get(position);
        view.setText(item.getName());
        view.setImageId(item.getPicId());

        return view;
    }

    @Override
    public final long getItemId(int position) {
        return ((ItemGroup)items.get(position)).getId();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    public final void setItems(List items) {
        // The list is stored by reference, not copied, and its elements must be ItemGroup or
        // getView and getItemId fail the cast.
        this.items = items;
        notifyDataSetChanged();
    }
}
